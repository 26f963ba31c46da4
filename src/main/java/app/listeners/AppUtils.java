package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * Helpers shared by the screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Shows a message to the user; errors stay up longer. */
    public static void showMessage(Activity activity, String message, boolean isError) {
        Toast.makeText(activity, message, isError ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Opens a screen in a new task and closes this one, so Back does not return to it. */
    public static void goToActivity(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
