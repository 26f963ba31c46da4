/*
 * Handles the result of looking up an existing user by email during sign-up. Loading is hidden in
 * every branch. A found user keeps the form on the current step with an error on the email field,
 * and any other failure shows a generic message.
 */
package app.auth.listeners;

import com.garmelia.dalite.R;
import com.garmelia.dalite.auth.SignUpActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

public final class EmailCheckCallback implements GetCallback<AppUser> {
    public final SignUpActivity activity;

    public EmailCheckCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(AppUser result, ParseException e) {
        SignUpActivity activity = this.activity;
        if (e == null) {
            // set the error and dont move on
            AppUtils.hideLoading(activity);
            activity.emailInputLayout.setError(activity.getString(R.string.email_in_use));
        } else {
            AppUtils.hideLoading(activity);
            // A not-found error is the success path here: no account holds the email, so the
            // activity moves past its current step.
            if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                activity.nextStep(activity.currentStep);
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
            }
        }
    }
}
