/*
 * Checks that each entry of the settings menu, and of the account-preferences and about screens it
 * leads to, opens the expected screen or web address. A user is created and logged in first, then
 * the settings activity is built. The open helper clicks a view, takes the intent that the click
 * started and launches it. Each assertion then reads either the intent's target class or its
 * "WEB_URL_TYPE" extra.
 */
package com.garmelia.dalite.home.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.settings.about.AboutActivity;
import com.garmelia.dalite.home.settings.about.AboutAppActivity;
import com.garmelia.dalite.home.settings.account.AccountActivity;
import com.garmelia.dalite.home.settings.accountPreferences.AccountPreferencesActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsNotificationsActivity;
import com.garmelia.dalite.home.settings.accountPreferences.SettingsPrivacyActivity;
import com.garmelia.dalite.home.settings.basicInfo.BasicInfoActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the Android code on the JVM, so activities are built and clicked without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        String name = Backend.uniqueName("menu");
        Backend.newUser(name, null);
        // Every test in these files logs in with this same fixed password and passes only the name
        // to Backend.newUser.
        ParseUser.logIn(name, "Passw0rd");
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // An intent with no component makes getComponent() return null, so the test fails with an
        // exception rather than a mismatch.
        assertEquals(AccountActivity.class.getName(), open(settings, R.id.accountButton).getComponent().getClassName());
        // open returns only the intent, so the intent is launched again here to keep a handle on
        // the preferences activity and click its own buttons.
        Activity preferences = Backend.launch(open(settings, R.id.accountPreferencesButton));
        assertEquals(SettingsNotificationsActivity.class.getName(), open(preferences, R.id.notificationsButton).getComponent().getClassName());
        assertEquals(SettingsPrivacyActivity.class.getName(), open(preferences, R.id.privacyButton).getComponent().getClassName());
        assertEquals(BasicInfoActivity.class.getName(), open(settings, R.id.basicInfoButton).getComponent().getClassName());
        assertEquals(BlockedUsersActivity.class.getName(), open(settings, R.id.blockedUsersButton).getComponent().getClassName());
        // The help entry is checked by the address it carries rather than by a target class.
        assertEquals("https://app.example/help.html", open(settings, R.id.helpButton).getStringExtra("WEB_URL_TYPE"));

        // The about screen is kept in the same way so that its three entries can be clicked.
        Activity about = Backend.launch(open(settings, R.id.aboutButton));
        assertEquals(AboutAppActivity.class.getName(), open(about, R.id.aboutAppButton).getComponent().getClassName());
        assertEquals("https://app.example/privacy.html", open(about, R.id.privacyButton).getStringExtra("WEB_URL_TYPE"));
        assertEquals("https://app.example/terms.html", open(about, R.id.termsButton).getStringExtra("WEB_URL_TYPE"));
    }

    /** Clicks the entry and starts the screen it opens, as Android would. */
    private static Intent open(Activity activity, int id) throws Exception {
        // performClick runs the listener at once on this thread, so the started intent is ready to
        // be read on the next line.
        activity.findViewById(id).performClick();
        Intent next = Backend.nextStarted(activity);
        // Starting the target as well runs that screen's start-up, beyond checking the intent.
        Backend.launch(next);
        return next;
    }
}
