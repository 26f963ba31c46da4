package app.profile.listeners;

import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class WantRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public WantRadioListener(EditProfileActivity activity) {this.activity=activity;}
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores a two-letter code for the checked choice under "profile_honestly_want". Unlike
        // the other groups, there is no empty "no answer" case.
        if (checkedId == R.id.what_just_chat) {
            this.activity.user.put("profile_honestly_want", "JC");
        } else if (checkedId == R.id.what_casual) {
            this.activity.user.put("profile_honestly_want", "SC");
        } else if (checkedId == R.id.what_serious) {
            this.activity.user.put("profile_honestly_want", "SS");
        } else if (checkedId == R.id.what_lets_see) {
            this.activity.user.put("profile_honestly_want", "WH");
        }
        // Saves and rebinds only while the editSheet is still showing.
        if (this.activity.editSheet != null && this.activity.editSheet.isShowing()) {
            this.activity.editSheet.dismiss();
            this.activity.user.saveEventually();
            this.activity.bindProfileDetails();
        }
    }
}
