/*
 * Receives the result of the grid's photo query. On success the grid's list is cleared and
 * refilled before the adapter is told, so a reload replaces the entries instead of adding
 * duplicates; on error the old list stays.
 */
package app.profile.listeners;

import com.garmelia.dalite.home.profile.PhotosGridActivity;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;
import java.util.Objects;

public final class PhotosGridLoadCallback implements FindCallback {
    public final PhotosGridActivity gridActivity;
    public PhotosGridLoadCallback(PhotosGridActivity gridActivity) {this.gridActivity=gridActivity;}
    @Override
    public final void done(Object results, Throwable error) {
        PhotosGridActivity gridActivity = this.gridActivity;
        List list=(List) results;Exception e=(ParseException) error;
        Objects.requireNonNull(gridActivity);
        if (e==null){
            gridActivity.photos.clear();
            gridActivity.photos.addAll(list);
            gridActivity.adapter.notifyDataSetChanged();
        }
    }
}
