package app.auth.listeners;

import android.util.Log;

import common.helpers.ParseUtils;
import app.parse.models.AppUser;
import com.garmelia.dalite.auth.PhoneLoginActivity;
import com.parse.ParseQuery;

public final class PhoneCredentialCompleteListener implements c.g.b.c.r.f_2 {
    public final PhoneLoginActivity activity;

    public PhoneCredentialCompleteListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public final void onComplete(c.g.b.c.r.l_2 task) {
        PhoneLoginActivity this_ = this.activity;
        if (task.s()) {

            Log.d("PHONE_LOGIN", "signInWithCredential:success");
            c.g.e.p.d_2 result = (c.g.e.p.d_2) task.o();
            c.g.e.p.q firebaseUser = result.e0();
            Log.d("PHONE_LOGIN", ParseUtils.newBuilder("Id: ").append(firebaseUser.Z0()).toString());
            Log.d("PHONE_LOGIN", "Phone: " + firebaseUser.W0());

            ParseQuery query = AppUser.getUserQuery();

            String phone = firebaseUser.W0();

            query.whereEqualTo("phone_number_full", phone);

            query.getFirstInBackground(new PhoneLoginQueryCallback(this_, firebaseUser));

        } else {
            this_.dismissProgress();
            Log.w("PHONE_LOGIN", "signInWithCredential:failure", task.n());
            if (task.n() instanceof c.g.e.p.j_2) {

                this_.showErrorAndReset();
            }
            this_.showErrorAndReset();
        }
    }
}
