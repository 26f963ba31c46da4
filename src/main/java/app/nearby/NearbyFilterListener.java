package app.nearby;

import android.widget.RadioGroup;

import app.parse.models.AppUser;

import com.garmelia.dalite.R;

/**
 * The filter sheet's status choice: everyone, who is online, or who is new. Only the local user
 * changes here; the apply button saves it.
 */
public final class NearbyFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final AppUser user;

    public NearbyFilterListener(AppUser user) {
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        if (id == R.id.radio_filter_all) {
            user.put("prefStatus", "all");
        } else if (id == R.id.radio_filter_online) {
            user.put("prefStatus", "online");
        } else if (id == R.id.radio_filter_new) {
            user.put("prefStatus", "new");
        }
    }
}
