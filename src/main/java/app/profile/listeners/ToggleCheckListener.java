/*
 * Flips the block choice on each tap and keeps the checkbox and blockToggled in step. The branch
 * is chosen by blockToggled, not by the checkbox's own state, so the two must start out matching.
 */
package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.ReportBlockActivity;

public final class ToggleCheckListener implements View.OnClickListener {
    public final ReportBlockActivity activity;

    public ToggleCheckListener(final ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.blockToggled) {
            activity.blockCheckBox.setChecked(false);
            activity.blockToggled = false;
        } else {
            activity.blockCheckBox.setChecked(true);
            activity.blockToggled = true;
        }
    }
}
