package app.facebook.photos;

import android.util.Log;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Counts finished user saves, one per uploaded bitmap. The upload is done once processedCount
 * reaches bitmaps.size().
 */
public final class UploadProgressCallback implements SaveCallback {
    public final UploadsActivity activity;

    public UploadProgressCallback(UploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        // An error is kept until the last save, so a later success does not hide it.
        if (e != null) this.activity.uploadError = e;
        if (this.activity.uploadError == null) {
            ++this.activity.processedCount;
            Log.v("SAVED_IMAGES", String.valueOf(this.activity.processedCount));
            Log.v("SENT_IMAGES", String.valueOf(this.activity.bitmaps.size()));
            // On the last success, hides loading, shows the done message and closes the activity.
            if (this.activity.processedCount >= this.activity.bitmaps.size()) {
                AppUtils.hideLoading(this.activity);
                AppUtils.showMessage(this.activity, this.activity.getString(R.string.phot_uploa), false);
                this.activity.finish();
            }
        } else {
            // Errors count too, so a failed save does not stall the count. After the last save, the
            // kept error's message shows and the activity stays open.
            ++this.activity.processedCount;
            Log.v("ERROR_IMAGES", String.valueOf(this.activity.processedCount));
            Log.v("SENT_IMAGES", String.valueOf(this.activity.bitmaps.size()));

            if (this.activity.processedCount >= this.activity.bitmaps.size()) {
                AppUtils.showMessage(this.activity, this.activity.uploadError.getMessage(), true);
                AppUtils.hideLoading(this.activity);
            }
        }
    }
}
