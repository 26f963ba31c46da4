/*
 * Fills a fresh job sheet with the user's current job title and company, then wires its two
 * buttons. Cancel goes to DismissDialogListener, and apply goes to JobSaveListener, which is given
 * both text fields.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the job sheet and stores it as the activity's editSheet, which the other listeners here check
 * and dismiss.
 */
public final class WorkDialogClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public WorkDialogClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Each click builds a new sheet and replaces the previous editSheet reference.
        activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.editSheet.setContentView(R.layout.include_profile_my_work);
        activity.editSheet.setCancelable(true);
        activity.editSheet.setCanceledOnTouchOutside(true);
        // Starts fully expanded instead of at peek height.
        activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        EditText jobTitle=activity.editSheet.findViewById(R.id.job_title);EditText company=activity.editSheet.findViewById(R.id.company_name);
        TextView cancel=activity.editSheet.findViewById(R.id.cancel);TextView apply=activity.editSheet.findViewById(R.id.apply);
        // Prefills only non-empty values, so an empty job title or company leaves that field
        // blank. With no user, both fields stay empty.
        if (activity.user!=null){
            if (!activity.user.getJobTitle().isEmpty()){jobTitle.setText(activity.user.getJobTitle());}
            if (!activity.user.getCompanyName().isEmpty()){company.setText(activity.user.getCompanyName());}
        }
        cancel.setOnClickListener(new DismissDialogListener(activity));
        apply.setOnClickListener(new JobSaveListener(activity, jobTitle, company));
        // Shown only after both buttons are wired.
        if (activity.editSheet != null && !activity.editSheet.isShowing()) {activity.editSheet.show();}
    }
}
