/*
 * Completion for a conversation query that fills the fragment's favorites list or shows an empty
 * state chosen by the error code. showError gates every empty-state view. The isAdded() check
 * keeps a fragment that is no longer attached to its activity from building one.
 */
package app.chat.listeners;

import common.helpers.ParseUtils;

import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class ConversationsFetchCallback implements FindCallback {

    public final ConnectionsFragment fragment;

    public final boolean showError;

    public ConversationsFetchCallback(ConnectionsFragment fragment, boolean showError) {
        this.fragment = fragment;
        this.showError = showError;
    }

    @Override
    public final void done(Object o, Throwable throwable) {

        // When e is null the list must be non-null, since size() is called on it without a check.
        List<ChatConversation> chatConversations = (List<ChatConversation>) o;
        ParseException e = (ParseException) throwable;

        ConnectionsFragment instance = fragment;

        if (e == null) {
            // A non-empty result replaces the list and calls showConnectionsList. An empty result
            // empties the list.
            if (chatConversations.size() > 0) {
                instance.favoritesList.clear();
                instance.favoritesList.addAll(chatConversations);
                instance.favoritesAdapter.notifyDataSetChanged();
                instance.showConnectionsList();
            } else {
                instance.favoritesList.clear();
                instance.favoritesAdapter.notifyDataSetChanged();
                // The adapter is still refreshed with the cleared list even when no empty state is
                // shown.
                if (showError && instance.isAdded()) {
                    ParseUtils.showEmptyState(R.string.no_chat_yet_explain, instance, ParseUtils.getString(R.string.no_chat_yet), R.drawable.chat);
                }
            }
        } else {
            // On any error the favorites list is left as it was. Object-not-found shows the same
            // "no chat yet" state as an empty result.
            if (e.code == ParseException.OBJECT_NOT_FOUND) {
                if (showError && instance.isAdded()) {
                    ParseUtils.showEmptyState(R.string.no_chat_yet_explain, instance, ParseUtils.getString(R.string.no_chat_yet), R.drawable.chat);
                }
            } else if (e.code == ParseException.CONNECTION_FAILED) {
                if (showError && instance.isAdded()) {
                    ParseUtils.showEmptyState(R.string.settings_no_inte, instance, ParseUtils.getString(R.string.not_internet_connection), R.drawable.ic_zero_connection);
                }
            } else {
                // Any other error shows the exception's localized message under the generic error
                // title.
                if (showError && instance.isAdded()) {
                    ParseUtils.showEmptyState(R.string.error_ocurred, instance, e.getLocalizedMessage(), R.drawable.ic_close);
                }
            }
        }
    }
}
