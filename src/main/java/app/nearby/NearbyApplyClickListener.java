package app.nearby;

import android.app.Activity;
import android.view.View;

import app.parse.models.AppUser;

import com.garmelia.dalite.home.HomeActivity;

/**
 * Applies the filter sheet: closes it, saves the user's filter values and shows a new nearby
 * screen, which searches with them.
 */
public final class NearbyApplyClickListener implements View.OnClickListener {
    public final NearbyFragment fragment;
    public final AppUser user;
    public final Activity activity;

    public NearbyApplyClickListener(NearbyFragment fragment, AppUser user, Activity activity) {
        this.fragment = fragment;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.filterDialog.isShowing()) {
            fragment.filterDialog.cancel();
        }
        user.saveInBackground();
        ((HomeActivity) activity).showFragment(new NearbyFragment(), NearbyFragment.TAG);
    }
}
