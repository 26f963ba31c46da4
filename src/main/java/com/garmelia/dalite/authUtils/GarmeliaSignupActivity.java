package com.garmelia.dalite.authUtils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.listeners.EmailSignUpFragment;
import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.parse.ui.login.ParseOnLoadingListener;

/**
 * Hosts the one-page e-mail sign-up form (EmailSignUpFragment, with this screen's extras).
 */
public class GarmeliaSignupActivity extends AppCompatActivity implements ParseOnLoadingListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            EmailSignUpFragment fragment = new EmailSignUpFragment();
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
}
