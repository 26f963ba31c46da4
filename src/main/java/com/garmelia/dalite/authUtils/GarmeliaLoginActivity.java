package com.garmelia.dalite.authUtils;

import androidx.fragment.app.Fragment;

import app.auth.listeners.LoginFragment;
import app.auth.listeners.PasswordResetFragment;

import com.garmelia.dalite.R;

/**
 * Hosts the e-mail log-in (LoginFragment, with this screen's extras) and the password reset. A log-in
 * ends with RESULT_OK.
 */
public class GarmeliaLoginActivity extends FragmentHostActivity implements LoginFragment.Callback {

    @Override
    protected Fragment newFragment() {
        return new LoginFragment();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onLoginHelpClicked() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new PasswordResetFragment())
                .addToBackStack(null).commit();
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
