package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public CloseDialogClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {EditProfileActivity activity = this.activity;
        // Closes the shared editSheet only if it exists and is showing, so repeat clicks do nothing.
        if (activity.editSheet!=null && activity.editSheet.isShowing()){activity.editSheet.dismiss();}
    }
}
