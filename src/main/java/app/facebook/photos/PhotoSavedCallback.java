package app.facebook.photos;

import com.garmelia.dalite.home.uploads.UploadsActivity;
import app.parse.models.Picture;
import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Runs when a Picture record has been saved. On success it adds the picture to the activity's user
 * and saves the user, and that save's result goes to UploadProgressCallback. On failure the error
 * goes to UploadProgressCallback directly.
 */
public final class PhotoSavedCallback implements SaveCallback {
    public final UploadsActivity activity;
    public final Picture upload;

    public PhotoSavedCallback(UploadsActivity activity, Picture upload) {
        this.activity = activity;
        this.upload = upload;
    }

    @Override
    public void done(ParseException ex) {
        if (ex == null) {
            this.activity.user.addPicture(this.upload);
            this.activity.user.saveInBackground(new UploadProgressCallback(this.activity));
        } else {
            new UploadProgressCallback(this.activity).done(ex);
        }
    }
}
