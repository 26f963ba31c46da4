/*
 * Saves the trimmed about-me text from the sheet onto the activity's user and refreshes the
 * profile text, or flags the field when nothing is left after trimming.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class AboutMeSaveListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final EditText input;

    public AboutMeSaveListener(final EditProfileActivity activity, final EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(final View view) {
        final String about = input.getText().toString().trim();

        // Whitespace-only input trims to length 0 and stops here, so nothing is stored or saved.
        if (about.length() < 1) {
            input.setError("");
        } else {
            activity.user.put("aboutMe", about);
            // saveEventually queues the save, so the refresh below runs without waiting for the
            // server.
            activity.user.saveEventually();

            activity.runOnUiThread(new ProfileTextRefreshTask(activity));
        }
    }
}
