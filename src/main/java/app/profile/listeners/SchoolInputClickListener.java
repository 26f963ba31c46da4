/*
 * Validates and saves the school typed into the given field, then posts EducationRefreshTask.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import com.garmelia.dalite.home.profile.EditProfileActivity;

import java.util.Objects;

public final class SchoolInputClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;public final EditText editText;
    public SchoolInputClickListener(EditProfileActivity activity, EditText editText) {this.activity=activity;this.editText=editText;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;EditText editText = this.editText;
        Objects.requireNonNull(activity);
        String school=editText.getText().toString().trim();
        // The text is trimmed first, so blank input such as "   " counts as empty. In that case
        // the field is flagged with an empty error and nothing is stored.
        if (school.length()<1){editText.setError("");}
        else {
            activity.user.put("school", school);
            activity.user.saveEventually();
            // runOnUiThread runs the task at once when it is called from the UI thread, as a click
            // handler is.
            activity.runOnUiThread(new EducationRefreshTask(activity));
        }
    }
}
