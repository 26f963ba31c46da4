/*
 * Completion for loading the favorites of ConnectionsFragment: any results replace favoritesList
 * and refresh its adapter, while an empty result or an error can show an empty-state view instead.
 */
package app.chat.listeners;

import app.parse.models.ChatConversation;
import common.helpers.ParseUtils;

import com.garmelia.dalite.R;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

// Shows the connections, or an empty or error state.
public final class FavoritesLoadCallback implements FindCallback<ChatConversation> {

    /**
     * When false, an empty result still clears the list, but no empty or error state is drawn.
     */
    public final boolean showErrors;
    public final ConnectionsFragment fragment;

    public FavoritesLoadCallback(ConnectionsFragment fragment, boolean showErrors) {
        this.fragment = fragment;
        this.showErrors = showErrors;
    }

    @Override
    public void done(List<ChatConversation> favorites, ParseException e) {
        if (e == null) {
            // The rows replace the old list in full rather than being appended, so a reload never
            // duplicates entries.
            if (favorites.size() > 0) {
                fragment.favoritesList.clear();
                fragment.favoritesList.addAll(favorites);
                fragment.favoritesAdapter.notifyDataSetChanged();
                fragment.showConnectionsList();
            } else {
                // An empty result clears the stale rows first, so old favorites do not stay on
                // screen under the empty state.
                fragment.favoritesList.clear();
                fragment.favoritesAdapter.notifyDataSetChanged();
                if (showErrors) {
                    // Skipped once the fragment is no longer attached, for example when the user
                    // left before the query returned.
                    if (fragment.isAdded()) {
                        ParseUtils.showEmptyState(R.string.no_chat_yet_explain, fragment, ParseUtils.getString(R.string.no_connection_yet), R.drawable.chat_menu);
                    }
                }
            }
        } else {
            // On error the list keeps its rows and only the empty state differs: object-not-found
            // reads as no connections yet, a failed connection as no internet, and any other code
            // shows the exception's own message.
            switch (e.getCode()) {

                case ParseException.OBJECT_NOT_FOUND:
                    if (showErrors) {
                        if (fragment.isAdded()) {
                            ParseUtils.showEmptyState(R.string.no_chat_yet_explain, fragment, ParseUtils.getString(R.string.no_connection_yet), R.drawable.chat_menu);
                        }
                    }
                    break;

                case ParseException.CONNECTION_FAILED:
                    if (showErrors) {
                        if (fragment.isAdded()) {
                            ParseUtils.showEmptyState(R.string.settings_no_inte, fragment, ParseUtils.getString(R.string.not_internet_connection), R.drawable.ic_zero_connection);
                        }
                    }
                    break;

                default:
                    if (showErrors) {
                        if (fragment.isAdded()) {
                            ParseUtils.showEmptyState(R.string.error_ocurred, fragment, e.getLocalizedMessage(), R.drawable.ic_close_bold);
                        }
                    }
                    break;
            }
        }
    }

}
