/*
 * Opens the uploads screen from the photo viewer on every click. Unlike
 * PhotosViewerUploadClickListener, it does not depend on the options sheet being open.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

import java.util.Objects;

import app.listeners.AppUtils;

public final class ViewerUploadsClickListener implements View.OnClickListener {
    public final PhotosViewerActivity viewerActivity;
    public ViewerUploadsClickListener(PhotosViewerActivity viewerActivity) {this.viewerActivity=viewerActivity;}
    @Override
    public final void onClick(View v) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        Objects.requireNonNull(viewerActivity);
        AppUtils.openActivity(viewerActivity, UploadsActivity.class);
    }
}
