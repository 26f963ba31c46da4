package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public CancelDialogClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {EditProfileActivity activity = this.activity;
        // Same guard as the close listener: a missing or already hidden editSheet is ignored.
        if (activity.editSheet!=null && activity.editSheet.isShowing()){activity.editSheet.dismiss();}
    }
}
