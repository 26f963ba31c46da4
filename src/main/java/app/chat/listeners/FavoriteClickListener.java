package app.chat.listeners;

import android.view.View;

import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ChatFavoriteHandler handler;

    public FavoriteClickListener(ChatFavoriteHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        ChatFavoriteHandler handler = this.handler;
        handler.activity.favoriteButton.setEnabled(true);
        // The icon turns active at once, before the save below completes.
        handler.activity.favoriteButton.setImageResource(R.drawable.ic_navigation_bar_favourite_active);

        // Creates a FAVORITE record from the current user to the receiver. FavoriteSaveCallback
        // sends the push once it is stored.
        final ChatConversation connection = new ChatConversation();
        connection.setFromUser(handler.activity.currentUser);
        connection.setToUser(handler.activity.otherUser);
        connection.put("type", "FAVORITE");
        connection.saveInBackground(new FavoriteSaveCallback(handler));
        handler.onFavorited(connection);
    }
}
