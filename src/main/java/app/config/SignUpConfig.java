package app.config;

import android.app.Activity;
import android.os.Bundle;

/**
 * Settings of the e-mail sign-up form, from the arguments its screen was opened with. minPasswordLength
 * is the shortest password allowed; both are null when not given.
 */
public class SignUpConfig {
    public static final String MIN_PASSWORD_LENGTH = "GarmeliaLogin.MIN_PASSWORD_LENGTH";
    public static final String DISPLAY_NAME_REQUIRED = "GarmeliaLogin.DISPLAY_NAME_REQUIRED";

    public Integer minPasswordLength;
    public Boolean displayNameRequired;

    public static SignUpConfig fromBundle(Bundle bundle, Activity activity) {
        SignUpConfig config = new SignUpConfig();
        if (bundle != null) {
            if (bundle.containsKey(MIN_PASSWORD_LENGTH)) config.minPasswordLength = bundle.getInt(MIN_PASSWORD_LENGTH);
            if (bundle.containsKey(DISPLAY_NAME_REQUIRED)) config.displayNameRequired = bundle.getBoolean(DISPLAY_NAME_REQUIRED);
        }
        return config;
    }
}
