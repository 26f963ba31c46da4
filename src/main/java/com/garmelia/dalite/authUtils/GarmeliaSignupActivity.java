package com.garmelia.dalite.authUtils;

import androidx.fragment.app.Fragment;

import app.auth.listeners.EmailSignUpFragment;

/**
 * Hosts the one-page e-mail sign-up form (EmailSignUpFragment, with this screen's extras).
 */
public class GarmeliaSignupActivity extends FragmentHostActivity {

    @Override
    protected Fragment newFragment() {
        return new EmailSignUpFragment();
    }
}
