package app.chat.listeners;

import android.view.View;

import app.listeners.DialogUtils;

import com.garmelia.dalite.home.connections.ChatActivity;

/**
 * Opens the other user's profile from the bottom sheet. The false flag is passed unchanged to
 * showProfile.
 */
public final class ViewProfileClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public ViewProfileClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        ChatActivity instance = chatActivity;
        DialogUtils.showProfile(instance, instance.otherUser, false);
    }
}
