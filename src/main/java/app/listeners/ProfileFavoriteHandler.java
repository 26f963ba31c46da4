package app.listeners;

import app.parse.models.ChatConversation;

import com.parse.ParseException;

/**
 * Sets the favourite state of the profile on screen from the favourite lookup.
 */
public final class ProfileFavoriteHandler implements ChatConversation.ChatMessageCallback {
    @Override
    public void onFavorited(ChatConversation favorite) {
        DialogUtils.isFavorite = true;
        DialogUtils.favoriteInteraction = favorite;
    }

    @Override
    public void onNotFavorited() {
        DialogUtils.isFavorite = false;
        DialogUtils.favoriteInteraction = null;
    }

    @Override
    public void onSubscribeFailed(ParseException e) {
        onNotFavorited();
    }
}
