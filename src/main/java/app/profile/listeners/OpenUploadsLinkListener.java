/*
 * Opens UploadsActivity through AppUtils.openActivity when its view is tapped. The view argument
 * is ignored, so one instance can be shared by several views.
 */
package app.profile.listeners;

import android.view.View;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

public final class OpenUploadsLinkListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public OpenUploadsLinkListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.openActivity(activity, UploadsActivity.class);
    }
}
