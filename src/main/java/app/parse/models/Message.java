/*
 * Parse model for chat messages, with typed getters and setters over fields for text, an attached
 * file, the read state, sender and receiver users and their ids, plus a link to a call record.
 * AutoMessageCallback builds one with these setters and saves it in the background.
 */
package app.parse.models;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Message")
public class Message extends ParseObject {

    public static final int defaultType = 0;
    public String cachedText;

    public Message() {
        super("_Automatic");
    }

    public CallRecord getCall() {
        return (CallRecord) getParseObject("call");
    }

    public String getMessageText() {
        return getString("message");
    }

    public ParseFile getMessageFile() {
        return getParseFile("messageFile");
    }

    public boolean isRead() {
        // Fetches the data first if needed, blocking the caller; a failed fetch is printed and
        // read as unread (false).
        try {
            return fetchIfNeeded().getBoolean("read");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public AppUser getToUser() {
        return (AppUser) getParseObject("toUser");
    }

    public AppUser getFromUser() {
        return (AppUser) getParseObject("fromUser");
    }

    public String getFromUserId() {
        return getString("fromUserId");
    }

    public boolean isFileUploaded() {
        return getBoolean("fileUploaded");
    }

    public boolean isMessageFile() {
        return getBoolean("isMessageFile");
    }

    public void setMessage(String message) {
        put("message", message);
    }

    public void setMessageFile(boolean messageFile) {
        // The boolean is boxed before put, which takes an Object value; setRead does the same.
        Boolean value = messageFile;
        put("isMessageFile", value);
    }

    public void setRead(boolean read) {
        Boolean value = read;
        put("read", value);
    }

    public void setToUser(AppUser user) {
        put("toUser", user);
    }

    public void setToUserId(String toId) {
        put("toUserId", toId);
    }

    public void setFromUser(AppUser author) {
        put("fromUser", author);
    }

    public void setFromUserId(String authorId) {
        put("fromUserId", authorId);
    }
}
