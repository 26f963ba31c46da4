package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseUser;

/**
 * The app's user: Parse's _User row with the profile columns the screens read and write.
 */
@ParseClassName("_User")
public class AppUser extends ParseUser {

    public static AppUser getCurrentUser() {
        return (AppUser) ParseUser.getCurrentUser();
    }

    /** The profile language, or an empty string while none is set. */
    public String getLanguage() {
        String language = getString("profile_language");
        return language == null ? "" : language;
    }

    /** Blocked by the administrator. */
    public boolean isBlocked() {
        return getBoolean("activationStatus");
    }
}
