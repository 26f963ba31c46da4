package com.garmelia.dalite.authUtils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.listeners.LoginFragment;
import app.auth.listeners.PasswordResetActivity;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.parse.ui.login.ParseOnLoadingListener;

/**
 * Hosts the e-mail log-in (LoginFragment, with this screen's extras) and the password reset. A log-in
 * ends with RESULT_OK.
 */
public class GarmeliaLoginActivity extends AppCompatActivity implements ParseOnLoadingListener, LoginFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onLoadingStart(boolean showSpinner) {
        if (showSpinner) AppUtils.showLoading(this, false);
    }

    @Override
    public void onLoadingFinish() {
        AppUtils.hideLoading(this);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onLoginHelpClicked() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new PasswordResetActivity())
                .addToBackStack(null).commit();
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
