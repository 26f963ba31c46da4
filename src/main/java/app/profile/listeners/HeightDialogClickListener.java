package app.profile.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class HeightDialogClickListener implements DialogInterface.OnClickListener {
   public final EditProfileActivity activity;
   public final EditText input;

   public HeightDialogClickListener(EditProfileActivity activity, EditText input) {
      this.activity = activity;
      this.input = input;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      EditProfileActivity activity = this.activity;
      EditText input = this.input;
      // Input is trimmed and needs at least two characters, e.g. "175" stores 175 and "9" is
      // ignored. Non-digits or values beyond the int range make parseInt throw.
      String height = input.getText().toString().trim();
      if (!height.isEmpty() && height.length() >= 2) {
         activity.user.put("profile_body_height", Integer.parseInt(height));
         activity.user.saveEventually();
         activity.bindProfileDetails();
      }

   }
}
