package app.profile.listeners;

import android.view.View;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public DismissDialogClickListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onClick(View v) {EditProfileActivity activity = this.activity;
        // The null and showing checks let repeated clicks, or an editSheet never created, pass without
        // effect.
        if (activity.editSheet!=null && activity.editSheet.isShowing()){activity.editSheet.dismiss();}
    }
}
