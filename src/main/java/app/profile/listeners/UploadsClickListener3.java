/*
 * Click handler on the profile editor that asks AppUtils to start UploadsActivity, using the
 * editor as the starting context.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

public final class UploadsClickListener3 implements View.OnClickListener {

    public final EditProfileActivity activity;

    public UploadsClickListener3(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, UploadsActivity.class);
    }
}
