/*
 * Click handler that opens UploadsActivity from the edit-profile activity through
 * AppUtils.startActivity. It makes the same call as UploadsOpenListener.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

import app.listeners.AppUtils;

public final class PhotoUploadClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public PhotoUploadClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startActivity(activity, UploadsActivity.class);
    }
}
