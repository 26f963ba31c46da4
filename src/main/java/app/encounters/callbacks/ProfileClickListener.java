/*
 * Opens the matched user's profile from a mutual attraction row; the user is read from the
 * holder's activity at click time, not at construction.
 */
package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.home.encounters.MutualAttractionHolder;

import app.listeners.AppUtils;

//Callback to handle profile clicks
public final class ProfileClickListener implements View.OnClickListener {

    public final MutualAttractionHolder holder;

    public ProfileClickListener(MutualAttractionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppUtils.goToProfile(holder.activity, holder.activity.matchedUser);
    }

}
