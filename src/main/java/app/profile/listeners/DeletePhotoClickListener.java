/*
 * Turns the delete option of the photo viewer's sheet into a confirmation step. The click closes
 * the sheet and asks before anything is removed, and only the positive button hands the viewer,
 * profile and photo position on to PhotoDeleteListener.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;

import app.parse.models.AppUser;
import androidx.appcompat.app.AlertDialog;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final PhotosViewerActivity viewerActivity;public final AppUser profile;public final int position;
    public DeletePhotoClickListener(PhotosViewerActivity viewerActivity, AppUser profile, int position) {
        this.viewerActivity=viewerActivity;this.profile=profile;this.position=position;
    }
    @Override
    public final void onClick(View v) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        AppUser profile = this.profile;
        int position = this.position;
        // Acts only while the viewer's sheet is open, so a click after the sheet has closed does
        // nothing.
        if (viewerActivity.sheet.isShowing()) {
            viewerActivity.sheet.dismiss();
            final AlertDialog.Builder b = new AlertDialog.Builder(viewerActivity);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            b.setCancelable(false);b.setTitle(viewerActivity.getString(R.string.delete_photo));
            b.setMessage(viewerActivity.getString(R.string.are_you_sure_delete));
            b.setPositiveButton(viewerActivity.getString(R.string.delete_photo_text), new PhotoDeleteListener(viewerActivity, profile, position));
            b.setNegativeButton(viewerActivity.getString(R.string.cancel),null);
            b.create();b.show();
        }
    }
}
