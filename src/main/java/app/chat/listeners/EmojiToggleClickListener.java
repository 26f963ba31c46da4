/*
 * Click handler for the emoji button. It closes the attachment panel, restores the attach icon,
 * then toggles the emoji popup.
 */
package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

public final class EmojiToggleClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public EmojiToggleClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {

        ChatActivity instance = chatActivity;

        // The panel is hidden before the toggle so it does not stay open behind the emoji popup.
        instance.attachLayout.setVisibility(View.GONE);
        instance.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);

        // Opens the emoji popup with the keyboard, or closes it when already showing
        instance.emojiPopup.toggle();
    }
}
