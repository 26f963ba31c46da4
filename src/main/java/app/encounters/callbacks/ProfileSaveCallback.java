/*
 * Handles the result of a profile save. On success it hides the loading indicator, closes the
 * fragment's dialog and swipes the top card right as a non-crush. On failure it hides the loading
 * indicator and shows an error message instead.
 */
package app.encounters.callbacks;

import android.app.Dialog;

import app.listeners.AppUtils;
import com.garmelia.dalite.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class ProfileSaveCallback implements SaveCallback {
    public final EncountersFragment fragment;

    public ProfileSaveCallback(EncountersFragment encountersFragment) {
        fragment = encountersFragment;
    }

    @Override
    public final void done(ParseException e) {
        EncountersFragment encountersFragment = fragment;
        if (e == null) {
            AppUtils.hideLoading(encountersFragment.getActivity());
            Dialog dialog = encountersFragment.dialog;
            // dialog may be null when no sheet was opened. hide keeps the dialog object, unlike
            // dismiss.
            if (dialog != null && dialog.isShowing()) {
                encountersFragment.dialog.hide();
            }
            // swipeRight(false) sets swipeInProgress, so LikeSaveCallback later sends CRUSH for
            // this like without counting an ad.
            encountersFragment.swipeRight(false);
        } else {
            AppUtils.hideLoading(encountersFragment.getActivity());
            AppUtils.showMessage(encountersFragment.getActivity(), encountersFragment.getString(R.string.error_ocurred), true);
        }
    }
}
