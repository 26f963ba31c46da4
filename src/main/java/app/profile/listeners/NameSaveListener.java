/*
 * Checks the trimmed name. If the name passes, it stores the full name, the first name and a
 * derived username on the user, queues a save and refreshes through NameAgeRefreshTask.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class NameSaveListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final EditText nameField;

    public NameSaveListener(final EditProfileActivity activity, final EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(final View view) {
        final String name = nameField.getText().toString().trim();

        // Names of two characters or fewer are rejected: "Al" fails and "Ali" passes.
        if (name.isEmpty() || name.length() <= 2) {
            nameField.setError(activity.getString(R.string.at_last_2_name));
        } else {
            // Example: "Ana Maria" gives the first name "Ana". The username is the name plus the
            // first name, lowercased with spaces removed, so it becomes "anamariaana".
            final var firstName = name.split(" ")[0];
            final var username = (name + firstName)
                    .toLowerCase()
                    .trim()
                    .replaceAll(" ", "");

            activity.user.put("first_name", firstName);
            activity.user.put("name", name);
            activity.user.put("username", username);
            activity.user.saveEventually();

            activity.runOnUiThread(new NameAgeRefreshTask(activity));
        }
    }
}
