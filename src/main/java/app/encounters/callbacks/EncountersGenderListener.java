/*
 * Maps the checked radio button to prefGender on the user: male, female or both.
 */
package app.encounters.callbacks;

import android.widget.RadioGroup;

import app.parse.models.AppUser;
import com.garmelia.dalite.R;
import com.parse.ParseUser;

public final class EncountersGenderListener implements RadioGroup.OnCheckedChangeListener {
    public final AppUser user;

    public EncountersGenderListener(AppUser appUser) {
        user = appUser;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ParseUser parseUser = user;
        // Any other id leaves prefGender as it was. The value is only put on the local object;
        // EncountersApplyClickListener saves it.
        if (i == R.id.radio_male) {
            parseUser.put("prefGender", "male");
        } else if (i == R.id.radio_female) {
            parseUser.put("prefGender", "female");
        } else if (i == R.id.radio_both) {
            parseUser.put("prefGender", "both");
        }
    }
}
