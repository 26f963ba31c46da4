package app.facebook.photos;

import android.view.View;

import com.garmelia.dalite.home.uploads.UploadsActivity;

/**
 * Click handler that sends the uploads screen's back button through UploadsActivity.onBackPressed,
 * so it behaves like the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final UploadsActivity activity;

    public BackClickListener(UploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
