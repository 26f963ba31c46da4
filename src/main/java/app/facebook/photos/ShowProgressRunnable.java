package app.facebook.photos;

import app.listeners.AppUtils;

import com.garmelia.dalite.home.uploads.UploadsActivity;

/**
 * Runnable that shows the loading indicator on the uploads screen, with false as the second
 * argument; UploadClickListener runs it before loading starts.
 */
public final class ShowProgressRunnable implements Runnable {
    public final UploadsActivity activity;

    public ShowProgressRunnable(UploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.showLoading(this.activity, false);
    }
}
