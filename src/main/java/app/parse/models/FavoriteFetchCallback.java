package app.parse.models;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class FavoriteFetchCallback implements GetCallback<ChatConversation>
{
    public final ChatConversation.ChatMessageCallback listener;

    public FavoriteFetchCallback(ChatConversation.ChatMessageCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void done(ChatConversation favorite, ParseException e) {
        ChatConversation.ChatMessageCallback callback = this.listener;
        // A found object goes to onFavorited.
        if (favorite != null) {
            callback.onFavorited(favorite);
            return;
        }
        Log.d("myapp", "favorite is null");
        // e must be non-null here.
        // Any other code, such as CONNECTION_FAILED, goes to onSubscribeFailed.
        if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            this.listener.onNotFavorited();
        } else {
            this.listener.onSubscribeFailed(e);
        }
    }
}
