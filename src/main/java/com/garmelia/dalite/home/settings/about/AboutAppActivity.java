/*
 * Shows the installed version name of this app's own package in versionText.
 */
package com.garmelia.dalite.home.settings.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmelia.dalite.R;

/**
 * The app's name and version.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // getPackageInfo declares the checked NameNotFoundException, so the call needs a try; if
        // it were thrown, versionText would keep whatever the layout sets.
        try {
            ((TextView) findViewById(R.id.versionText)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // this app's own package is always there
        }
    }
}
