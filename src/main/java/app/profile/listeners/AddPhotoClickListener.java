/*
 * Opens the uploads screen from the profile editor when clicked. The activity is fixed at
 * construction, and a null one fails only at click time, with a NullPointerException.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

import java.util.Objects;

import app.listeners.AppUtils;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public AddPhotoClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.openActivity(activity, UploadsActivity.class);
    }
}
