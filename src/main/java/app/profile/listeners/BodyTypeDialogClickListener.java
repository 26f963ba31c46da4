/*
 * Opens a bottom sheet for choosing the user's body type, with the radio button for the stored
 * two-letter code already checked. A click builds a new sheet in the activity's shared editSheet
 * field and maps the code to an index through a string switch. It then checks the matching button
 * and only afterwards attaches a BodyTypeRadioListener, so the preselection is not reported as a
 * change. The sheet opens expanded and closes on back or an outside tap.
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

public final class BodyTypeDialogClickListener implements View.OnClickListener {
   public final EditProfileActivity activity;

   public BodyTypeDialogClickListener(EditProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EditProfileActivity activity = this.activity;
      // Overwrites the activity's shared editSheet field, which the other profile sheets also use.
      activity.editSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
      activity.editSheet.setContentView(R.layout.include_profile_body_type);
      activity.editSheet.setCancelable(true);
      activity.editSheet.setCanceledOnTouchOutside(true);
      activity.editSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      RadioGroup group = (RadioGroup)activity.editSheet.findViewById(R.id.body_type_group);
      RadioButton noAnswer = (RadioButton)activity.editSheet.findViewById(R.id.no_answer);
      RadioButton athletic = (RadioButton)activity.editSheet.findViewById(R.id.body_athl);
      RadioButton average = (RadioButton)activity.editSheet.findViewById(R.id.body_average);
      RadioButton big = (RadioButton)activity.editSheet.findViewById(R.id.body_big);
      RadioButton extra = (RadioButton)activity.editSheet.findViewById(R.id.body_extra);
      RadioButton muscular = (RadioButton)activity.editSheet.findViewById(R.id.body_musc);
      RadioButton slim = (RadioButton)activity.editSheet.findViewById(R.id.body_slim);
      String bodyType = activity.user.getBodyType();
      byte selected = -1;
      // Each case value is the String hashCode of the code it then compares, e.g. "AT" gives
      // 65*31+84=2099; the equals call rejects any other string that shares that hash.
      switch(bodyType.hashCode()) {
      case 2099:
         if (bodyType.equals("AT")) {
            selected = 0;
         }
         break;
      case 2101:
         if (bodyType.equals("AV")) {
            selected = 1;
         }
         break;
      case 2112:
         if (bodyType.equals("BB")) {
            selected = 2;
         }
         break;
      case 2219:
         if (bodyType.equals("EP")) {
            selected = 3;
         }
         break;
      case 2463:
         if (bodyType.equals("ML")) {
            selected = 4;
         }
         break;
      case 2649:
         if (bodyType.equals("SL")) {
            selected = 5;
         }
      }

      // Any code not matched above, such as an unknown value, leaves selected at -1 and checks the
      // no-answer button.
      switch(selected) {
      case 0:
         athletic.setChecked(true);
         break;
      case 1:
         average.setChecked(true);
         break;
      case 2:
         big.setChecked(true);
         break;
      case 3:
         extra.setChecked(true);
         break;
      case 4:
         muscular.setChecked(true);
         break;
      case 5:
         slim.setChecked(true);
         break;
      default:
         noAnswer.setChecked(true);
      }

      // Attached after the setChecked calls above, so the initial selection does not trigger it.
      group.setOnCheckedChangeListener(new BodyTypeRadioListener(activity));
      Dialog dialog = activity.editSheet;
      // The sheet was created in this same click and is not yet showing, so this shows it each
      // time.
      if (dialog != null && !dialog.isShowing()) {
         activity.editSheet.show();
      }

   }
}
