package app.nearby;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.nearby.ManualLocationActivity;
import com.google.android.gms.tasks.OnFailureListener;

/** The place chosen could not be read: the screen stays open with a message. */
public final class PlaceFetchError implements OnFailureListener {
    public final ManualLocationActivity activity;

    public PlaceFetchError(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        AppUtils.hideLoading(activity);
        AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
    }
}
