/*
 * Receives the viewer's photo query result and swaps it into the viewer's list, replacing the old
 * entries rather than appending to them.
 */
package app.profile.listeners;

import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;
import java.util.Objects;

import app.listeners.AppUtils;

public final class PhotosViewerLoadCallback implements FindCallback {
    public final PhotosViewerActivity viewerActivity;
    public PhotosViewerLoadCallback(PhotosViewerActivity viewerActivity) {this.viewerActivity=viewerActivity;}
    @Override
    public final void done(Object results, Throwable error) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        List list=(List) results;Exception e=(ParseException) error;
        Objects.requireNonNull(viewerActivity);
        // On error the list is left as it was and the exception's message is shown.
        if (e==null){
            viewerActivity.photos.clear();
            viewerActivity.photos.addAll(list);
            // Scrolls the pager to the viewer's stored position, then notifies the adapter.
            viewerActivity.pager.scrollToPosition(viewerActivity.position);
            viewerActivity.adapter.notifyDataSetChanged();
        }else {AppUtils.showMessage(viewerActivity, e.getMessage(), true);}
   }
}
