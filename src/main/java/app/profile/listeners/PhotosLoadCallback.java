/*
 * Receives the photo query result for the viewer. On success it replaces activity.photos with the
 * results, scrolls to activity.position and refreshes the adapter. On failure it shows the error's
 * message.
 */
package app.profile.listeners;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class PhotosLoadCallback implements FindCallback {
    public final PhotosViewerActivity activity;

    public PhotosLoadCallback(final PhotosViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(final Object objList, final Throwable error) {
        final var photos = (List) objList;
        final var pe = (ParseException) error;

        if (pe == null) {
            // Clearing and refilling keeps the same list object, so any code holding a reference
            // to activity.photos sees the new items.
            activity.photos.clear();
            activity.photos.addAll(photos);

            activity.pager.scrollToPosition(activity.position);
            activity.adapter.notifyDataSetChanged();
        } else {
            AppUtils.showMessage(activity, pe.getMessage(), true);
        }
    }
}
