/*
 * Opens the photo verification screen from the profile editor on click. A null activity passed to
 * the constructor fails only here, at click time, with a NullPointerException.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoActivity;
import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

import app.listeners.AppUtils;

public final class VerifyPhotoClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public VerifyPhotoClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.openActivity(activity, VerifyPhotoActivity.class);
    }
}
