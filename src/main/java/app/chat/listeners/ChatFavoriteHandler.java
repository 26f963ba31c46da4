package app.chat.listeners;

import android.view.View;

import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;

/**
 * Sets up the favorite button from the favorite lookup result. The favorite state is kept in
 * static fields of ChatActivity, so every chat screen shares it.
 */
public class ChatFavoriteHandler implements ChatConversation.ChatMessageCallback {
    public final ChatActivity activity;

    public ChatFavoriteHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribeFailed(ParseException e) {
        // On failure the button is also disabled, and the shared favorite state is cleared.
        activity.favoriteButton.setVisibility(View.GONE);
        activity.favoriteButton.setEnabled(false);
        ChatActivity.isFavorite = false;
        ChatActivity.favorite = null;
    }

    @Override
    public void onNotFavorited() {
        // The button stays GONE in every branch; only its enabled flag, icon and click handler
        // change.
        activity.favoriteButton.setVisibility(View.GONE);
        activity.favoriteButton.setEnabled(true);
        activity.favoriteButton.setImageResource(R.drawable.ic_navigation_bar_favourite);
        ChatActivity.isFavorite = false;
        ChatActivity.favorite = null;
        activity.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
    }

    @Override
    public void onFavorited(ChatConversation connection) {
        activity.favoriteButton.setVisibility(View.GONE);
        activity.favoriteButton.setEnabled(true);
        activity.favoriteButton.setImageResource(R.drawable.ic_navigation_bar_favourite_active);
        ChatActivity.isFavorite = true;
        ChatActivity.favorite = connection;
        // Replaces the listener from onNotFavorited, so a tap now removes this favorite instead of
        // adding one.
        activity.favoriteButton.setOnClickListener(new FavoriteUndoClickListener(this, connection));
    }
}
