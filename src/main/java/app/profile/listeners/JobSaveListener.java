/*
 * Checks the trimmed job title and company from the work sheet. When both are non-empty, it stores
 * them on the user, queues a save and refreshes the work label through WorkRefreshTask.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class JobSaveListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final EditText jobTitleField;
    public final EditText companyField;

    public JobSaveListener(final EditProfileActivity activity, final EditText jobTitleField, final EditText companyField) {
        this.activity = activity;
        this.jobTitleField = jobTitleField;
        this.companyField = companyField;
    }

    @Override
    public final void onClick(final View view) {
        final String jobTitle = jobTitleField.getText().toString().trim();
        final String company = companyField.getText().toString().trim();

        // The title is checked first, so when both fields are empty only the title field gets an
        // error. The company error appears on the next tap.
        if (jobTitle.length() < 1) {
            jobTitleField.setError("");
        } else if (company.length() < 1) {
            companyField.setError("");
        } else {
            activity.user.put("company_name", company);
            activity.user.put("job_title", jobTitle);
            activity.user.saveEventually();

            activity.runOnUiThread(new WorkRefreshTask(activity));
        }
    }
}
