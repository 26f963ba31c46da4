package app.chat.listeners;

import android.view.View;

import app.listeners.DialogUtils;

import com.garmelia.dalite.home.connections.ChatActivity;

/**
 * Click handler that opens the other user's profile through DialogUtils.showProfile, passing the
 * activity, its otherUser and false, the same as ViewProfileClickListener.
 */
public final class OpenProfileClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public OpenProfileClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        ChatActivity instance = chatActivity;
        DialogUtils.showProfile(instance, instance.otherUser, false);
    }
}
