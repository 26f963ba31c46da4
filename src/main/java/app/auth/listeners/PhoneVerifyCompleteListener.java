package app.auth.listeners;

import android.util.Log;

import com.garmelia.dalite.auth.PhoneVerifyActivity;
import com.parse.ParseQuery;

import app.parse.models.AppUser;

/**
 * Handles the phone sign-in result: on success it looks up the AppUser by phone number, and on
 * failure it hides loading before showing the error.
 */
public final class PhoneVerifyCompleteListener implements c.g.b.c.r.f_2 {
    public final PhoneVerifyActivity activity;

    public PhoneVerifyCompleteListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(c.g.b.c.r.l_2 task) {
        PhoneVerifyActivity activity = this.activity;
        if (task.s()) {
            Log.d("PHONE_LOGIN", "signInWithCredential:success");
            c.g.e.p.q user = ((c.g.e.p.d_2) task.o()).e0();
            // Look up the account registered with this phone number
            ParseQuery<AppUser> query = AppUser.getUserQuery();
            // Matching is an exact equality on phone_number_full, and only the first match goes to
            // PhoneLookupCallback.
            query.whereEqualTo("phone_number_full", user.W0());
            query.getFirstInBackground(new PhoneLookupCallback(activity));
        } else {
            // Sign in failed
            activity.hideLoading();
            Log.w("PHONE_LOGIN", "signInWithCredential:failure", task.n());
            if (task.n() instanceof c.g.e.p.j_2) {
                activity.showSignInError();
            }
            activity.showSignInError();
        }
    }
}
