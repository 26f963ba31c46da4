package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

import b.b.c.h_2.a_2;

public final class VerifyForgotClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public VerifyForgotClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Asks for confirmation before PhoneClearListener runs on OK. Cancel uses the shared
        // DialogCancelListener instance.
        a_2 builder = new a_2(activity);
        builder.a.d = activity.getString(R.string.verify_mobile_forgot_title);
        builder.a.f = activity.getString(R.string.verify_mobile_forgot_description);
        builder.a.k=true;
        builder.b(activity.getString(R.string.cancel), DialogCancelListener.INSTANCE);
        builder.c(activity.getString(R.string.ok), new PhoneClearListener(activity));
        // The dialog is built and shown in one chain, and nothing is kept on the activity.
        builder.a().show();
    }
}
