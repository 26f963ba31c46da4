package app.chat.listeners;

import android.view.View;

import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;
import com.parse.ParseObject;

/**
 * Undo for an existing favorite: resets the icon to inactive and deletes the favorite record.
 */
public final class FavoriteUndoClickListener implements View.OnClickListener {
    public final ChatFavoriteHandler handler;
    public final ChatConversation connection;

    public FavoriteUndoClickListener(ChatFavoriteHandler handler, ChatConversation connection) {
        this.handler = handler;
        this.connection = connection;
    }

    @Override
    public final void onClick(View view) {
        ChatFavoriteHandler handler = this.handler;
        ParseObject connection = this.connection;

        handler.activity.favoriteButton.setEnabled(true);
        handler.activity.favoriteButton.setImageResource(R.drawable.ic_navigation_bar_favourite);

        // deleteEventually queues the delete so it can complete later, for example when offline;
        // the icon has already changed either way.
        connection.deleteEventually();
        handler.onNotFavorited();
    }
}
