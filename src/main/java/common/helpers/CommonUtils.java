package common.helpers;

import android.text.format.DateUtils;

/**
 * Text helpers shared by the lists.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** How long ago the time was, e.g. "5 minutes ago". */
    public static String formatDate(long time) {
        return DateUtils.getRelativeTimeSpanString(time).toString();
    }
}
