/*
 * Quiet refresh of the fragment's connections list from a conversation query. The error argument
 * is not read.
 */
package app.chat.listeners;

import app.parse.models.ChatConversation;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class ConversationsRefreshCallback implements FindCallback {

    public final ConnectionsFragment fragment;

    public ConversationsRefreshCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(Object o, Throwable throwable) {

        List<ChatConversation> chatConversations = (List<ChatConversation>) o;
        ParseException e = (ParseException) throwable;

        ConnectionsFragment instance = fragment;

        // A null or empty result leaves the current list and adapter untouched, so a failed or
        // empty refresh never clears what is shown.
        if (chatConversations != null && chatConversations.size() > 0) {
            instance.connectionsList.clear();
            instance.connectionsList.addAll(chatConversations);
            instance.connectionsAdapter.notifyDataSetChanged();
        }
    }
}
