package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;

/**
 * Emoji click handler that hides the attachment panel and restores the attach button's multimedia
 * icon each time an emoji is picked.
 */
public final class EmojiPopupListener implements OnEmojiClickListener {

    public final ChatActivity chatActivity;

    public EmojiPopupListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onEmojiClick(EmojiImageView imageView, Emoji emoji) {
        ChatActivity instance = chatActivity;
        // The clicked emoji and view are not read. Only the activity's attachment controls change.
        instance.attachLayout.setVisibility(View.GONE);
        instance.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
}
