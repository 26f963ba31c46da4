/*
 * Runs when the delete is confirmed. It deletes the photo at position unless it is the only one
 * left, and tells the adapter so the viewer drops that item.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import app.listeners.AppUtils;
import app.parse.models.AppUser;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.PhotosViewerActivity;

/**
 * Dialog action that removes the entry at position in activity.photos, from the list and from photo, then saves and
 * fetches it in the background.
 */
public final class PhotoDeleteListener implements DialogInterface.OnClickListener {
    public final PhotosViewerActivity activity;
    public final AppUser photo;
    public final int position;

    public PhotoDeleteListener(final PhotosViewerActivity activity, final AppUser photo, final int position) {
        this.activity = activity;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A single remaining photo is never removed; a message is shown instead. An empty list
        // matches no branch, so nothing happens.
        if (activity.photos.size() == 1) {
            AppUtils.showMessage(activity, activity.getString(R.string.can_not_delete_unique_photo), true);
        } else if (activity.photos.size() == 2) {
            // remove(position) returns the entry it took out, and that entry is passed to
            // removePhoto, so the list and the user record drop the same item.
            photo.removePhoto(activity.photos.remove(position));
            photo.saveInBackground();
            photo.fetchIfNeededInBackground();

            // The position given here is the index from before the removal, which is the index
            // just taken out of the list.
            activity.adapter.notifyItemRemoved(position);
        } else if (activity.photos.size() > 2) {
            photo.removePhoto(activity.photos.remove(position));
            photo.saveInBackground();
            photo.fetchIfNeededInBackground();

            activity.adapter.notifyItemRemoved(position);
        }
    }
}
