/*
 * Opens a bottom sheet for choosing the user's answer about children, with the button for the
 * stored two-letter code already checked. The sheet replaces the activity's shared editSheet, and
 * the code is mapped to an index by a hashed string switch. The matching button is checked, and
 * only then is a KidsRadioListener attached, so the preselection is not reported as a change.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.profile.EditProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class KidsDialogClickListener implements View.OnClickListener {
   public final EditProfileActivity activity;

   public KidsDialogClickListener(EditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EditProfileActivity activity = this.activity;
      // Overwrites the activity's shared editSheet field, which the other profile sheets also use.
      activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
      activity.editSheet.setContentView(R.layout.include_profile_kids);
      activity.editSheet.setCancelable(true);
      activity.editSheet.setCanceledOnTouchOutside(true);
      activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      RadioGroup group = (RadioGroup)activity.editSheet.findViewById(R.id.kids_group);
      RadioButton noAnswer = (RadioButton)activity.editSheet.findViewById(R.id.no_answer);
      RadioButton kidsGrown = (RadioButton)activity.editSheet.findViewById(R.id.kids_grown);
      RadioButton kidsAlready = (RadioButton)activity.editSheet.findViewById(R.id.kids_already);
      RadioButton kidsNoNever = (RadioButton)activity.editSheet.findViewById(R.id.kids_no_never);
      RadioButton kidsSomeday = (RadioButton)activity.editSheet.findViewById(R.id.kids_someday);
      String kids = activity.user.getKids();
      byte selected = -1;
      // Case values are the String hashCode of the compared codes, e.g. "AH" gives 65*31+72=2087;
      // equals rules out other strings with the same hash.
      switch(kids.hashCode()) {
      case 2087:
         if (kids.equals("AH")) {
            selected = 0;
         }
         break;
      case 2286:
         if (kids.equals("GU")) {
            selected = 1;
         }
         break;
      case 2496:
         if (kids.equals("NN")) {
            selected = 2;
         }
         break;
      case 2662:
         if (kids.equals("SY")) {
            selected = 3;
         }
      }

      // Index order differs from the button lookup order above: 0 is "AH" (kids already), 1 "GU"
      // (grown), 2 "NN" (no, never), 3 "SY" (someday); -1 falls to no answer.
      switch(selected) {
      case 0:
         kidsAlready.setChecked(true);
         break;
      case 1:
         kidsGrown.setChecked(true);
         break;
      case 2:
         kidsNoNever.setChecked(true);
         break;
      case 3:
         kidsSomeday.setChecked(true);
         break;
      default:
         noAnswer.setChecked(true);
      }

      // Added only after setChecked, so the initial selection does not trigger it.
      group.setOnCheckedChangeListener(new KidsRadioListener(activity));
      Dialog dialog = activity.editSheet;
      if (dialog != null && !dialog.isShowing()) {
         activity.editSheet.show();
      }

   }
}
