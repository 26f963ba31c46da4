package app.facebook.photos;

import com.garmelia.dalite.home.uploads.UploadsActivity;
import app.parse.models.Picture;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

/**
 * Runs when one image file has been uploaded to Parse. On success it builds a pending image
 * Picture record that points at the file and the activity's user, and saves it with
 * PhotoSavedCallback. On failure it passes the error straight to UploadProgressCallback, so the
 * failed image still counts toward the total.
 */
public final class FileSavedCallback implements SaveCallback {
    public final UploadsActivity activity;
    public final ParseFile file;

    public FileSavedCallback(UploadsActivity activity, ParseFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void done(ParseException ex) {
        if (ex == null) {
            Picture upload = new Picture();

            upload.put("author", this.activity.user);
            upload.put("authorId", this.activity.user.getObjectId());
            upload.put("file", this.file);
            upload.put("fileType", "image");
            upload.put("fileStatus", "pending");
            upload.saveInBackground(new PhotoSavedCallback(this.activity, upload));
        } else {
            new UploadProgressCallback(this.activity).done(ex);
        }
    }
}
