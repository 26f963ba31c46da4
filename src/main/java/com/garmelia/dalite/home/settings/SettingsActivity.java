/*
 * Shows the settings menu and gives each of its six buttons (account, account preferences, basic
 * info, blocked users, about, help) its own click listener built with this activity.
 */
package com.garmelia.dalite.home.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.listeners.SettingsAboutClickListener;
import app.settings.listeners.SettingsAccountClickListener;
import app.settings.listeners.SettingsAccountPreferencesClickListener;
import app.settings.listeners.SettingsBasicInfoClickListener;
import app.settings.listeners.SettingsBlockedUsersClickListener;
import app.settings.listeners.SettingsHelpClickListener;

import com.garmelia.dalite.R;

/**
 * The settings menu, opened from the profile tab.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // What each entry does lives in its listener class. Adding an entry takes a view id in
        // activity_settings and one more line here. findViewById returns null for an id missing
        // from the layout, and the setOnClickListener call would then throw.
        findViewById(R.id.accountButton).setOnClickListener(new SettingsAccountClickListener(this));
        findViewById(R.id.accountPreferencesButton).setOnClickListener(new SettingsAccountPreferencesClickListener(this));
        findViewById(R.id.basicInfoButton).setOnClickListener(new SettingsBasicInfoClickListener(this));
        findViewById(R.id.blockedUsersButton).setOnClickListener(new SettingsBlockedUsersClickListener(this));
        findViewById(R.id.aboutButton).setOnClickListener(new SettingsAboutClickListener(this));
        findViewById(R.id.helpButton).setOnClickListener(new SettingsHelpClickListener(this));
    }
}
