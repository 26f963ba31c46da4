/*
 * Completion for saving an automatic chat message: on success it may push a notification and then
 * hands the message to the chat screen tagged CHAT, while a failed save does nothing.
 */
package app.chat.listeners;

import app.notifications.NotificationSender;
import app.parse.models.Message;

import com.garmelia.dalite.home.connections.ChatActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Objects;

public final class AutoMessageSaveCallback
  implements SaveCallback
{
  public final ChatActivity chatActivity;
  public final Message message;
  
  public AutoMessageSaveCallback(ChatActivity chatActivity, Message message)
  {
    this.chatActivity = chatActivity;
    this.message = message;
  }
  
  @Override
  public final void done(ParseException e)
  {
    ChatActivity chatActivity = this.chatActivity;
    Message message = this.message;
    Objects.requireNonNull(chatActivity);
    if (e == null)
    {
      // The MESSAGES notification goes from the message's sender to its receiver, and only while
      // the activity's notifyEnabled flag is set.
      if (chatActivity.notifyEnabled) {
        NotificationSender.sendNotification(message.getFromUser(), message.getToUser(), "MESSAGES", message.getMessageText());
      }
      chatActivity.onMessageSaved(message, "CHAT");
    }
  }
}
