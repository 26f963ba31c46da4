/*
 * Loads one picture from a Parse find result into an ImageView through the shared request manager,
 * center-cropped. The position given at construction picks the entry from the returned list.
 */
package app.listeners;

public final class PhotoLoadCallback implements com.parse.FindCallback {
    public final android.widget.ImageView photoView;
    public final int position;

    public PhotoLoadCallback(int position, android.widget.ImageView photoView) {
        this.position = position;
        this.photoView = photoView;
    }

    @Override
    public final void done(Object result, Throwable e) {
        java.util.List<app.parse.models.Picture> list = (java.util.List<app.parse.models.Picture>) result;
        int position = this.position;
        android.widget.ImageView photoView = this.photoView;
        // A null result leaves the image untouched. The position must be below the list size.
        if (list != null) {
            common.helpers.ParseUtils.getRequestManager()
                    .load(list.get(position).getFile().getUrl())
                    .centerCrop()
                    .into(photoView);
        }
    }
}
