package app.auth.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.WelcomeActivity;
import com.garmelia.dalite.authUtils.GarmeliaLoginActivity;

public final class EmailLoginClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;


    public EmailLoginClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        // Does nothing unless the login dialog is showing, and the dialog is dismissed before
        // GarmeliaLoginActivity starts.
        if (activity.loginDialog.isShowing()) {
            Integer appLogo = Integer.valueOf(R.mipmap.ic_launcher);
            activity.loginDialog.dismiss();

            String loginText = activity.getString(R.string.sign_in);
            String helpText = activity.getString(R.string.forgot_pass);
            Intent intent = new Intent(activity, GarmeliaLoginActivity.class);
            Bundle params = new Bundle();
            if (appLogo != null) {
                // Each value goes under an GarmeliaLogin.-prefixed key, so renaming a key changes
                // what the login screen receives.
                params.putInt("GarmeliaLogin.APP_LOGO", appLogo);
            }
            if (loginText != null) {
                params.putCharSequence("GarmeliaLogin.PARSE_LOGIN_BUTTON_TEXT", loginText);
            }
            if (helpText != null) {
                params.putCharSequence("GarmeliaLogin.PARSE_LOGIN_HELP_TEXT", helpText);
            }


            intent.putExtras(params);
            // Request code 0 identifies this result when it comes back to WelcomeActivity.
            activity.startActivityForResult(intent, 0);

        }
    }
}
