/*
 * Sends the fixed say-hello greeting to the matched user from the mutual attraction screen,
 * passing the activity, its message view and both users to DialogUtils.sendMessage.
 */
package app.encounters.callbacks;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.encounters.MutualAttractionHolder;

import app.listeners.DialogUtils;

//Callback to handle Say Hello clicks
public final class SayHelloClickListener implements View.OnClickListener {

    public final MutualAttractionHolder holder;

    public SayHelloClickListener(MutualAttractionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.sendMessage(holder.activity, holder.activity.messageView, holder.activity.currentUser, holder.activity.matchedUser, holder.activity.getString(R.string.say_hello_message));
    }

}
