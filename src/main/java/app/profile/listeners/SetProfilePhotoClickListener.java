/*
 * Make-default option of the viewer's sheet. It closes the sheet and asks for confirmation, and
 * only the OK button passes viewer, profile and position on to SetAvatarDialogListener.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;

import app.parse.models.AppUser;
import androidx.appcompat.app.AlertDialog;

public final class SetProfilePhotoClickListener implements View.OnClickListener {
    public final PhotosViewerActivity viewerActivity;public final AppUser profile;public final int position;
    public SetProfilePhotoClickListener(PhotosViewerActivity viewerActivity, AppUser profile, int position) {
        this.viewerActivity=viewerActivity;this.profile=profile;this.position=position;
    }
    @Override
    public final void onClick(View v) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        AppUser profile = this.profile;
        int position = this.position;
        // Does nothing unless the sheet is showing, so a click after the sheet has closed is
        // ignored.
        if (viewerActivity.sheet.isShowing()) {
            viewerActivity.sheet.dismiss();
            final AlertDialog.Builder b = new AlertDialog.Builder(viewerActivity);
            // The dialog cannot be cancelled, so it closes only through OK or Cancel. Cancel has
            // no listener and just closes it.
            b.setCancelable(false);b.setTitle(viewerActivity.getString(R.string.photos));
            b.setMessage(viewerActivity.getString(R.string.set_as_profile));
            b.setPositiveButton(viewerActivity.getString(R.string.ok), new SetAvatarDialogListener(viewerActivity,profile,position));
            b.setNegativeButton(viewerActivity.getString(R.string.cancel),null);
            b.create();b.show();
        }
    }
}
