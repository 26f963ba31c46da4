/*
 * Shows two switches for the signed-in user, one for distance and one for online status, each with
 * its own listener.
 */
package com.garmelia.dalite.home.settings.accountPreferences;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.home.settings.accountPreferences.listeners.ShowDistanceCheckListener;
import app.home.settings.accountPreferences.listeners.ShowOnlineStatusCheckListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * Whether others see the user's distance and online status.
 */
public class SettingsPrivacyActivity extends AppCompatActivity {

    public AppUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_privacy);
        user = AppUser.getCurrentUser();

        CompoundButton showDistance = findViewById(R.id.showDistanceSwitch);
        // The switch is checked when isShowDistance() is false and unchecked when it is true; the
        // same inversion holds for the online-status switch below.
        showDistance.setChecked(!user.isShowDistance());
        // Listeners go on after setChecked, so setting the starting state does not trigger them.
        showDistance.setOnCheckedChangeListener(new ShowDistanceCheckListener(this));
        CompoundButton showOnlineStatus = findViewById(R.id.showOnlineStatusSwitch);
        showOnlineStatus.setChecked(!user.isShowingStatus());
        showOnlineStatus.setOnCheckedChangeListener(new ShowOnlineStatusCheckListener(this));
    }
}
