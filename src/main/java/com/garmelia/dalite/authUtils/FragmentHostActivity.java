/*
 * Base for screens that host one sign-in fragment. Subclasses supply the fragment through
 * newFragment, and the ParseOnLoadingListener methods map the fragment's loading events onto the
 * AppUtils loading dialog.
 */
package com.garmelia.dalite.authUtils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.parse.ui.login.ParseOnLoadingListener;

/**
 * Hosts one e-mail sign-in fragment, given this screen's extras, and shows the loading dialog while
 * it works.
 */
public abstract class FragmentHostActivity extends AppCompatActivity implements ParseOnLoadingListener {

    /** The fragment this screen hosts. */
    protected abstract Fragment newFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = newFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onLoadingStart(boolean showSpinner) {
        // When showSpinner is false no dialog is shown, but onLoadingFinish still calls
        // hideLoading.
        if (showSpinner) AppUtils.showLoading(this, false);
    }

    @Override
    public void onLoadingFinish() {
        AppUtils.hideLoading(this);
    }
}
