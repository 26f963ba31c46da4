/*
 * Stores the sexuality picked in the profile sheet's radio group on the activity's user, as a
 * two-letter code or as an empty string for no answer.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;

public final class SexualityCheckedListener implements RadioGroup.OnCheckedChangeListener {
   public final EditProfileActivity activity;

   public SexualityCheckedListener(EditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      EditProfileActivity activity = this.activity;
      if (checkedId == R.id.bisexual) {
         activity.user.put("profile_sexuality", "BS");
      } else if (checkedId == R.id.lesbian) {
         activity.user.put("profile_sexuality", "LB");
      } else if (checkedId == R.id.ask_me) {
         activity.user.put("profile_sexuality", "AM");
      } else if (checkedId == R.id.straight) {
         activity.user.put("profile_sexuality", "ST");
      } else if (checkedId == R.id.no_answer) {
         activity.user.put("profile_sexuality", "");
      }

      // Saving and rebinding run only while the shared sheet is showing, after it is dismissed; an
      // unmatched id changes nothing but still saves. If the sheet is not showing, the put stays
      // on the local object and is not saved.
      Dialog dialog = activity.editSheet;
      if (dialog != null && dialog.isShowing()) {
         activity.editSheet.dismiss();
         activity.user.saveEventually();
         activity.bindProfileDetails();
      }

   }
}
