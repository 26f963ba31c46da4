/*
 * Shows the about menu and wires its three buttons, for the app, privacy and terms, each to its
 * own listener built with this activity.
 */
package com.garmelia.dalite.home.settings.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.about.listeners.AboutAppClickListener;
import app.settings.about.listeners.AboutPrivacyClickListener;
import app.settings.about.listeners.AboutTermsClickListener;

import com.garmelia.dalite.R;

/**
 * About: the app, and the privacy and terms pages.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // findViewById returns null for an id absent from activity_about, so each of these three
        // ids must exist in that layout.
        findViewById(R.id.aboutAppButton).setOnClickListener(new AboutAppClickListener(this));
        findViewById(R.id.privacyButton).setOnClickListener(new AboutPrivacyClickListener(this));
        findViewById(R.id.termsButton).setOnClickListener(new AboutTermsClickListener(this));
    }
}
