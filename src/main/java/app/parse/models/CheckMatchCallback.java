/*
 * Turns the result of a ChatConversation lookup into a yes or no answer for a
 * BooleanResultCallback: a found object gives true, object-not-found gives false, and any other
 * error goes to onError.
 */
package app.parse.models;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class CheckMatchCallback implements GetCallback<ChatConversation>
{
    public final ChatConversation.BooleanResultCallback listener;

    public CheckMatchCallback(ChatConversation.BooleanResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void done(ChatConversation conversation, ParseException e) {
        if (conversation != null) {
            this.listener.onResult(true);
        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            this.listener.onResult(false);
        } else {
            this.listener.onError(e);
        }
    }
}
