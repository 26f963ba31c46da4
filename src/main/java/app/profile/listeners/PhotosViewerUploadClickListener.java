/*
 * Upload option of the photo viewer's sheet, which closes the sheet and opens the uploads screen.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.PhotosViewerActivity;
import com.garmelia.dalite.home.uploads.UploadsActivity;

import app.listeners.AppUtils;

public final class PhotosViewerUploadClickListener implements View.OnClickListener {
    public final PhotosViewerActivity viewerActivity;
    public PhotosViewerUploadClickListener(PhotosViewerActivity viewerActivity) {this.viewerActivity=viewerActivity;}
    @Override
    public final void onClick(View v) {
        PhotosViewerActivity viewerActivity = this.viewerActivity;
        // Acts only while the sheet is showing, so a click after the sheet has closed does
        // nothing.
        if (viewerActivity.sheet.isShowing()) {
            viewerActivity.sheet.dismiss();
            AppUtils.openActivity(viewerActivity, UploadsActivity.class);
        }
    }
}
