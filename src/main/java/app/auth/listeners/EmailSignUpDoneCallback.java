/*
 * Receives the result of the asynchronous e-mail sign-up started by EmailSignUpClickListener and
 * turns it into navigation or a toast on the owning form.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.app.DispatchActivity;
import com.parse.ParseException;
import com.parse.SignUpCallback;

import app.listeners.AppUtils;

/**
 * Ends the e-mail sign-up form: the new user goes on to DispatchActivity; code 202 is a name already
 * taken.
 */
public final class EmailSignUpDoneCallback implements SignUpCallback {
    public final EmailSignUpFragment owner;

    public EmailSignUpDoneCallback(EmailSignUpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseException e) {
        // The reply can arrive after the host activity is gone, so this returns first and keeps
        // loadingFinish and the toasts off a destroyed screen.
        if (owner.isActivityDestroyed()) return;
        owner.loadingFinish();
        if (e == null) {
            AppUtils.goToActivity(owner.getActivity(), DispatchActivity.class);
        } else if (e.getCode() == 202) {
            owner.showToast(R.string.com_parse_ui_username_taken_toast);
        } else {
            owner.showToast(R.string.com_parse_ui_signup_failed_unknown_toast);
        }
    }
}
