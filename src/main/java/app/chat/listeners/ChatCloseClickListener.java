package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatCloseClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatCloseClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity chatActivity = activity;
        // Ends the chat activity, which returns to the screen below it.
        chatActivity.finish();
    }
}
