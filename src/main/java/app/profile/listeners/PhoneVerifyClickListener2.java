/*
 * Click handler on the profile editor that asks AppUtils to start PhoneVerifyActivity, passing the
 * editor as the starting context.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.auth.PhoneVerifyActivity;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class PhoneVerifyClickListener2 implements View.OnClickListener {

    public final EditProfileActivity activity;

    public PhoneVerifyClickListener2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, PhoneVerifyActivity.class);
    }
}
