package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values of the screens, such as the unread counters, in the application's shared
 * preferences.
 */
public class PreferenceHelper {

    public Context context;
    public SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
