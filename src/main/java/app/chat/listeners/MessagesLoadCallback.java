/*
 * Completion for the chat's message query. It fills the activity's message list or shows an
 * empty-state text.
 */
package app.chat.listeners;

import android.view.View;

import app.parse.models.Message;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class MessagesLoadCallback implements FindCallback {

    public final ChatActivity chatActivity;

    public final Boolean showError;

    public MessagesLoadCallback(ChatActivity chatActivity, Boolean showError) {
        this.chatActivity = chatActivity;
        this.showError = showError;
    }

    @Override
    public final void done(Object o, Throwable throwable) {

        List<Message> objects = (List<Message>) o;
        ParseException e = (ParseException) throwable;

        ChatActivity instance = chatActivity;

        if (e == null) {
            // A non-empty result replaces the list, scrolls to position 0 and updates the chat
            // state.
            if (objects.size() > 0) {
                instance.messages.clear();
                instance.messages.addAll(objects);
                instance.messagesAdapter.notifyDataSetChanged();

                instance.recyclerView.scrollToPosition(0);
                instance.updateChatState(false, true);

            } else {
                // Only the exact value "male" picks the him string. Any other gender value picks
                // her. getGender() must be non-null.
                String himOrHer = instance.otherUser.getGender().equals("male") ? instance.getString(R.string.message_him) : instance.getString(R.string.message_her);
                String message = String.format(instance.getString(R.string.no_message), himOrHer);
                instance.loadingView.setVisibility(View.GONE);
                instance.emptyView.setVisibility(View.VISIBLE);
                instance.emptyText.setText(message);
            }

        } else {
            // The error text appears only when showError is false. When it is true, nothing in the
            // view changes. showError is unboxed, so it must be non-null.
            if (!showError) {
                String message = e.getMessage();
                instance.loadingView.setVisibility(View.GONE);
                instance.emptyView.setVisibility(View.VISIBLE);
                instance.emptyText.setText(message);
            }
        }
    }
}
