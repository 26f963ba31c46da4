/*
 * Applies the encounter filters. It closes the filter sheet, saves the user that the range and
 * gender listeners edited, and puts in a fresh EncountersFragment so the cards load again.
 */
package app.encounters.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.parse.models.AppUser;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;
import com.parse.ParseObject;

public final class EncountersApplyClickListener implements View.OnClickListener {
    public final EncountersFragment fragment;
    public final AppUser user;
    public final Activity activity;

    public EncountersApplyClickListener(EncountersFragment fragment, AppUser user, Activity activity) {
        this.fragment = fragment;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EncountersFragment encountersFragment = fragment;
        ParseObject appUser = user;
        Activity activity = this.activity;
        // filterDialog must already be set on the fragment, or this line throws. The sheet is
        // cancelled only when it is showing.
        if (encountersFragment.filterDialog.isShowing()) {
            encountersFragment.filterDialog.cancel();
        }
        // Both calls run in the background and return at once, so the replacement fragment is
        // built without waiting for the save to finish.
        appUser.saveInBackground();
        appUser.fetchIfNeededInBackground();
        // The activity must be a HomeActivity, or the cast throws ClassCastException.
        FragmentManager supportFragmentManager = ((HomeActivity) activity).getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The new fragment runs onCreateView again, which clears the cards and fetches encounters
        // for the current user.
        transaction.replace(R.id.frame_layout, new EncountersFragment());
        transaction.commit();
    }
}
