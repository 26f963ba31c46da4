/*
 * Click handler that opens UploadsActivity from the edit-profile activity through
 * AppUtils.startActivity. It makes the same call as PhotoUploadClickListener.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

import app.listeners.AppUtils;

public final class UploadsOpenListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public UploadsOpenListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, UploadsActivity.class);
    }
}
