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
  
  public AutoMessageSaveCallback(ChatActivity paramChatActivity, Message paramMessage)
  {
    this.chatActivity = paramChatActivity;
    this.message = paramMessage;
  }
  
  @Override
  public final void done(ParseException paramParseException)
  {
    ChatActivity localChatActivity = this.chatActivity;
    Message localMessage = this.message;
    Objects.requireNonNull(localChatActivity);
    if (paramParseException == null)
    {
      if (localChatActivity.notifyEnabled) {
        NotificationSender.sendNotification(localMessage.getFromUser(), localMessage.getToUser(), "MESSAGES", localMessage.getMessageText());
      }
      localChatActivity.onMessageSaved(localMessage, "CHAT");
    }
  }
}
