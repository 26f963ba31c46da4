package app.listeners;

public final class OpenPhotosClickListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final app.parse.models.AppUser profile;
    public final int position;

    public OpenPhotosClickListener(android.app.Activity activity, app.parse.models.AppUser profile, int position) {
        this.activity = activity;
        this.profile = profile;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Hands the stored profile and its list position to AppUtils.openPhotos. The clicked view
        // is ignored.
        AppUtils.openPhotos(activity, profile, position);
    }
}
