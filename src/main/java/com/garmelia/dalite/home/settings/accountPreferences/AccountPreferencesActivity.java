/*
 * Shows the account preferences menu for the signed-in user, wiring the notifications, privacy and
 * invisible-mode buttons to their own listeners built with this activity.
 */
package com.garmelia.dalite.home.settings.accountPreferences;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.home.settings.accountPreferences.listeners.InvisibleModeClickListener;
import app.home.settings.accountPreferences.listeners.NotificationsClickListener;
import app.home.settings.accountPreferences.listeners.PrivacyClickListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * The account preferences menu: notifications, privacy and invisible mode.
 */
public class AccountPreferencesActivity extends AppCompatActivity {

    /**
     * Fetched in onCreate, so it is null before that runs.
     */
    public AppUser user;
    public View invisibleModeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_preferences);
        user = AppUser.getCurrentUser();

        findViewById(R.id.notificationsButton).setOnClickListener(new NotificationsClickListener(this));
        findViewById(R.id.privacyButton).setOnClickListener(new PrivacyClickListener(this));
        // Unlike the other two buttons, this view is kept in a field, so it can be reached through
        // the activity after onCreate.
        invisibleModeButton = findViewById(R.id.invisibleModeButton);
        invisibleModeButton.setOnClickListener(new InvisibleModeClickListener(this));
    }
}
