/*
 * Finishes phone sign-in with Firebase and then looks up the matching app account. On success the
 * signed-in user's phone number is queried against AppUser records in the background, and the
 * first hit goes to PhoneCheckCallback. On failure loading is hidden, the exception is logged and
 * the activity shows its sign-in error.
 */
package app.auth.listeners;

import android.util.Log;

import com.garmelia.dalite.auth.PhoneVerifyActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.parse.ParseQuery;

import app.parse.models.AppUser;

public final class PhoneVerifyCompleteListener implements OnCompleteListener<AuthResult> {
    public final PhoneVerifyActivity activity;

    public PhoneVerifyCompleteListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        PhoneVerifyActivity activity = this.activity;
        if (task.isSuccessful()) {
            Log.d("PHONE_LOGIN", "signInWithCredential:success");
            // getResult() is read only on the success branch, because calling it on a failed task
            // throws.
            FirebaseUser user = task.getResult().getUser();
            // Look up the account registered with this phone number
            ParseQuery<AppUser> query = AppUser.getUserQuery();
            // Matching is an exact equality on phone_number_full, and only the first match goes to
            // PhoneCheckCallback.
            query.whereEqualTo("phone_number_full", user.getPhoneNumber());
            query.getFirstInBackground(new PhoneCheckCallback(activity));
        } else {
            // Sign in failed
            activity.hideLoading();
            Log.w("PHONE_LOGIN", "signInWithCredential:failure", task.getException());
            activity.showSignInError();
        }
    }
}
