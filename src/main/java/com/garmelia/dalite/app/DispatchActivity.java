package com.garmelia.dalite.app;

import android.app.Activity;
import android.os.Bundle;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.home.HomeActivity;

/**
 * Where log-in and sign-up end: a logged-in user goes Home, anyone else to Welcome.
 */
public class DispatchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.goToActivity(this, AppUser.getCurrentUser() != null ? HomeActivity.class : WelcomeActivity.class);
    }
}
