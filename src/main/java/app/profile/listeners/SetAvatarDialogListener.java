/*
 * Makes the photo at the captured position the profile's avatar by putting its file under "avatar"
 * and saving in the background.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import com.garmelia.dalite.home.profile.PhotosViewerActivity;

import app.parse.models.AppUser;

/**
 *
 * Listen to clicks on Alert dialog
 */
public final class SetAvatarDialogListener implements DialogInterface.OnClickListener {
    public final PhotosViewerActivity viewerActivity;public final AppUser profile;public final int position;
    public SetAvatarDialogListener(PhotosViewerActivity viewerActivity, AppUser profile, int position) {
        this.viewerActivity=viewerActivity;this.profile=profile;this.position=position;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        AppUser profile = this.profile;
        int position = this.position;
        // The dialog and which arguments are ignored. The position is looked up in the viewer's
        // photo list as it is when the button is pressed.
        profile.put("avatar",viewerActivity.photos.get(position).getFile());
        profile.saveInBackground();
    }
}
