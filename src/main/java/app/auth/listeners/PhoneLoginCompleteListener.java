/*
 * Handles the Firebase phone sign-in result. On success it looks up the app user whose
 * phone_number_full equals the verified Firebase number and passes the query result and the
 * Firebase user to PhoneLoginQueryCallback. On failure it dismisses the progress and has the
 * activity show an error and reset.
 */
package app.auth.listeners;

import android.util.Log;

import common.helpers.ParseUtils;
import app.parse.models.AppUser;
import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.parse.ParseQuery;

public final class PhoneLoginCompleteListener implements OnCompleteListener<AuthResult> {
    public final PhoneLoginActivity activity;

    public PhoneLoginCompleteListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public final void onComplete(Task<AuthResult> task) {
        PhoneLoginActivity this_ = this.activity;
        if (task.isSuccessful()) {

            Log.d("PHONE_LOGIN", "signInWithCredential:success");
            AuthResult result = task.getResult();
            FirebaseUser firebaseUser = result.getUser();
            Log.d("PHONE_LOGIN", ParseUtils.newBuilder("Id: ").append(firebaseUser.getUid()).toString());
            Log.d("PHONE_LOGIN", "Phone: " + firebaseUser.getPhoneNumber());

            ParseQuery query = AppUser.getUserQuery();

            String phone = firebaseUser.getPhoneNumber();

            // The match is exact on the number as Firebase returns it, so a stored number in
            // another format is not found.
            query.whereEqualTo("phone_number_full", phone);

            query.getFirstInBackground(new PhoneLoginQueryCallback(this_, firebaseUser));

        } else {
            // Progress is dismissed before the error is shown.
            this_.dismissProgress();
            Log.w("PHONE_LOGIN", "signInWithCredential:failure", task.getException());
            this_.showErrorAndReset();
        }
    }
}
