/*
 * Applies the live list's filter. A tap closes the filter dialog if it is showing, saves the user
 * in the background, and replaces the fragment in HomeActivity's frame_layout with a new
 * LiveFragment.
 */
package app.live.list;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.parse.models.AppUser;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.HomeActivity;

public final class LiveApplyClickListener implements View.OnClickListener {
    public final LiveFragment fragment;
    public final AppUser item;
    public final Activity activity;

    public LiveApplyClickListener(LiveFragment fragment, AppUser item, Activity activity) {
        this.fragment = fragment;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.filterDialog.isShowing()) {
            fragment.filterDialog.cancel();
        }
        // The save and the fetch run in the background and are not awaited, so the new fragment
        // can be built before the save finishes.
        item.saveInBackground();
        item.fetchIfNeededInBackground();
        // The cast requires the activity to be a HomeActivity; any other activity throws
        // ClassCastException.
        FragmentManager supportFragmentManager = ((HomeActivity) activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, new LiveFragment());
        fragmentTransaction.commit();
    }
}
