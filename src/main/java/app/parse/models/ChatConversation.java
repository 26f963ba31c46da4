package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * A row of the chats and activity lists: a MESSAGE, FAVORITE or VISITOR entry from fromUser to
 * toUser, with the last message of a chat.
 */
@ParseClassName("ChatConversation")
public class ChatConversation extends ParseObject {

    public ChatConversation() {
        // "_Automatic" takes the class name from the annotation, here "ChatConversation".
        super("_Automatic");
    }

    public static ParseQuery<ChatConversation> getQuery() {
        return new ParseQuery<>(ChatConversation.class);
    }

    public String getType() {
        return getString("type");
    }

    public AppUser getSender() {
        return (AppUser) getParseObject("fromUser");
    }

    public AppUser getReceiver() {
        return (AppUser) getParseObject("toUser");
    }

    public void setFromUser(AppUser user) {
        put("fromUser", user);
    }

    public void setToUser(AppUser user) {
        put("toUser", user);
    }

    public void setFromUserId(String id) {
        put("fromUserId", id);
    }

    public void setToUserId(String id) {
        put("toUserId", id);
    }

    public void setRead(boolean read) {
        put("read", read);
    }

    public void setLastMessage(Message message) {
        put("message", message);
    }

    public void setLastMessageId(String id) {
        put("messageId", id);
    }

    public void setLastMessageText(String text) {
        put("text", text);
    }

    public void incrementMessageCount() {
        increment("messageCount");
    }

    /** A new conversation is unread on both sides. */
    public void initDefaults() {
        put("read_sender", false);
        put("read_receiver", false);
    }

    public interface BooleanResultCallback {
        void onResult(boolean result);

        void onError(ParseException e);
    }

    public interface ChatMessageCallback {
        void onFavorited(ChatConversation favorite);

        void onNotFavorited();

        void onSubscribeFailed(ParseException e);
    }
}
