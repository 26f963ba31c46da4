/*
 * Shows three switches, each reflecting one boolean field of the signed-in user, and attaches each
 * switch's own listener.
 */
package com.garmelia.dalite.home.settings.accountPreferences;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.home.settings.accountPreferences.listeners.AlmostInvisibleCheckListener;
import app.home.settings.accountPreferences.listeners.CloakedInvisibilityCheckListener;
import app.home.settings.accountPreferences.listeners.HidePremiumCheckListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * The premium invisible-mode switches; an almost invisible user is left out of the lists.
 */
public class SettingsInvisibleModeActivity extends AppCompatActivity {

    public AppUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_invisible_mode);
        user = AppUser.getCurrentUser();

        // Each call pairs a switch id with a user field name and the listener for that switch.
        bind(R.id.almostInvisibleSwitch, "privacyAlmostInvisible", new AlmostInvisibleCheckListener(this));
        bind(R.id.cloakedInvisibilitySwitch, "privacyCloakedInvisibility", new CloakedInvisibilityCheckListener(this));
        bind(R.id.hidePremiumSwitch, "privacyHidePremiumStatus", new HidePremiumCheckListener(this));
    }

    /**
     * Sets the switch from the user's value for key, checked when the value is true, and only then
     * attaches the listener. In the other order, setChecked would fire the listener during setup
     * as if the user had flipped the switch.
     */
    private void bind(int id, String key, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = findViewById(id);
        button.setChecked(user.getBoolean(key));
        button.setOnCheckedChangeListener(listener);
    }
}
