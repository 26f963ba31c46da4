/*
 * Shows six push-notification switches, one per user field, and attaches a listener to each after
 * setting its starting state.
 */
package com.garmelia.dalite.home.settings.accountPreferences;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.home.settings.accountPreferences.listeners.FavoritedPushCheckListener;
import app.home.settings.accountPreferences.listeners.LikedPushCheckListener;
import app.home.settings.accountPreferences.listeners.LivePushCheckListener;
import app.home.settings.accountPreferences.listeners.MatchesPushCheckListener;
import app.home.settings.accountPreferences.listeners.MessagesPushCheckListener;
import app.home.settings.accountPreferences.listeners.ProfileVisitorPushCheckListener;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * The push switches. Their listeners store TRUE when a switch is turned off, so a switch is on
 * while its value is not TRUE (unset included).
 */
public class SettingsNotificationsActivity extends AppCompatActivity {

    public AppUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notifications);
        user = AppUser.getCurrentUser();

        // Each call pairs a switch id with the user field it shows and the listener that handles
        // its changes. Adding a push type means a new switch in the layout and one more call here.
        bind(R.id.messagesSwitch, "pushMessages", new MessagesPushCheckListener(this));
        bind(R.id.likedSwitch, "pushLikedYou", new LikedPushCheckListener(this));
        bind(R.id.favoritedSwitch, "pushFavoritedYou", new FavoritedPushCheckListener(this));
        bind(R.id.matchesSwitch, "pushMatches", new MatchesPushCheckListener(this));
        bind(R.id.visitorSwitch, "pushProfileVisitor", new ProfileVisitorPushCheckListener(this));
        bind(R.id.liveSwitch, "pushLive", new LivePushCheckListener(this));
    }

    /**
     * For example, with pushMatches stored as true the matches switch starts unchecked, and with
     * it false the switch starts checked. The listener is attached after setChecked, so setting
     * the starting state does not fire it and write the value back.
     */
    private void bind(int id, String key, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = findViewById(id);
        button.setChecked(!user.getBoolean(key));
        button.setOnCheckedChangeListener(listener);
    }
}
