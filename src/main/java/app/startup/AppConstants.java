/*
 * Holds the app name, read from resources when the class first loads, and two delay lengths in
 * milliseconds.
 */
package app.startup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.Application;

public class AppConstants {

    /**
     * Application.getInstance must already be set when this class is first used.
     */
    public static final String appName = Application.getInstance().getApplicationContext().getString(R.string.app_name);

    public static long shortDelay = 60000L;// 1 min

    public static long longDelay = 120000L;// 2 min

}
