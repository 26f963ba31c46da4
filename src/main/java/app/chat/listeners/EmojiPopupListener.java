package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.vanniktech.emoji.EmojiImageView;

/**
 * Picking an emoji closes the media panel and resets its button icon, as opening the emoji popup
 * does.
 */
public final class EmojiPopupListener implements c.l.a.w.b_2 {

    public final ChatActivity chatActivity;

    public EmojiPopupListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void a(EmojiImageView imageView, c.l.a.v.b_2 emoji) {
        ChatActivity instance = chatActivity;
        instance.mediaLayout.setVisibility(View.GONE);
        instance.mediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
}
