package app.facebook.photos;

import android.os.Handler;
import android.view.View;

import com.garmelia.dalite.home.uploads.UploadsActivity;

/**
 * Starts an upload when tapped. The loading indicator is shown first, and 1,500 ms later
 * StartBitmapLoadRunnable runs BitmapLoader.
 */
public final class UploadClickListener implements View.OnClickListener {
    public final UploadsActivity activity;

    public UploadClickListener(UploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.runOnUiThread(new ShowProgressRunnable(this.activity));
        // The Handler is bound to the looper of the thread handling the click, which is the UI
        // thread.
        new Handler().postDelayed(new StartBitmapLoadRunnable(this.activity), 1500L);
    }
}
