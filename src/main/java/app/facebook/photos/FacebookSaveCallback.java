package app.facebook.photos;

import android.util.Log;

import app.listeners.AppUtils;

import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Ends the Facebook link flow once the user's Facebook data has been saved. On success it asks the
 * fragment to load photos, and on failure it shows a message. In both cases the loading indicator
 * is closed.
 */
public final class FacebookSaveCallback implements SaveCallback {
    public final FaceCheckFragment fragment;

    public FacebookSaveCallback(FaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException ex) {
        if (ex != null) {
            Log.d("Dateyou", "Failed to save Facebook data to Server");
            AppUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.failed_to_save_facebook), true);
            AppUtils.hideLoading(this.fragment.getActivity());
        } else {
            this.fragment.loadPhotos();
            AppUtils.hideLoading(this.fragment.getActivity());
        }
    }
}
