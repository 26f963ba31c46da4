package app.chat.listeners;

import app.notifications.NotificationSender;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Objects;

public final class FavoriteSaveCallback implements SaveCallback {
    public final ChatFavoriteHandler handler;

    public FavoriteSaveCallback(ChatFavoriteHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void done(ParseException e) {
        ChatFavoriteHandler handler = this.handler;
        Objects.requireNonNull(handler);
        // The FAVORITED_YOU push goes to the receiver only after the record is saved; a failed
        // save sends nothing.
        if (e == null) {
            ChatActivity activity = handler.activity;
            NotificationSender.sendNotification(activity.currentUser, activity.otherUser, "FAVORITED_YOU", null);
        }
    }
}
