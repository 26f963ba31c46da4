/*
 * Wires a back button on the mutual attraction screen to the activity's own onBackPressed, so the
 * click behaves like the system back key.
 */
package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.home.encounters.MutualAttractionActivity;

//Callback to handle back clicks
public final class BackClickListener implements View.OnClickListener {

    public final MutualAttractionActivity activity;

    public BackClickListener(MutualAttractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
