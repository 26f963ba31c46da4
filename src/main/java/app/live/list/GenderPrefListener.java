/*
 * Maps the checked gender radio button to a prefGender value of male, female or both on the user
 * object. It only puts the value and does not save the user. Any other checked id leaves the value
 * unchanged.
 */
package app.live.list;

import android.widget.RadioGroup;

import app.parse.models.AppUser;
import com.garmelia.dalite.R;

public final class GenderPrefListener implements RadioGroup.OnCheckedChangeListener {
    public final AppUser user;

    public GenderPrefListener(AppUser user) {
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        if (n == R.id.radio_male) {
            user.put("prefGender", "male");
        } else if (n == R.id.radio_female) {
            user.put("prefGender", "female");
        } else if (n == R.id.radio_both) {
            user.put("prefGender", "both");
        }
    }
}
