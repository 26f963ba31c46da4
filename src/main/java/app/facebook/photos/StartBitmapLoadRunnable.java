package app.facebook.photos;

import com.garmelia.dalite.home.uploads.UploadsActivity;

/**
 * Delayed step of an upload: it runs BitmapLoader on the activity's UI thread, so image loading
 * and the start of the upload happen there.
 */
public final class StartBitmapLoadRunnable implements Runnable {
    public final UploadsActivity activity;

    public StartBitmapLoadRunnable(UploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new BitmapLoader(this.activity));
    }
}
