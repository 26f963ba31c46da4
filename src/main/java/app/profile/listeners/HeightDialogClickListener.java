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
      // Input is trimmed and needs two to nine characters, e.g. "175" stores 175; "9" and digit
      // strings too long for an int are ignored. Non-digits make parseInt throw.
      String height = input.getText().toString().trim();
      if (!height.isEmpty() && height.length() >= 2 && height.length() <= 9) {
         activity.user.put("profile_body_height", Integer.parseInt(height));
         activity.user.saveEventually();
         activity.bindProfileDetails();
      }

   }
}
