/*
 * Opens the phone verification screen from the profile editor on click. It also serves as the add
 * button's listener once a phone number has been removed.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.auth.PhoneVerifyActivity;
import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

import app.listeners.AppUtils;

public final class PhoneVerifyClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public PhoneVerifyClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.openActivity(activity, PhoneVerifyActivity.class);
    }
}
