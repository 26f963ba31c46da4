package app.chat.listeners;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class ConversationCreateCallback
  implements SubscriptionHandling.HandleEventCallback
{
  public final ConnectionsFragment owner;
  
  public ConversationCreateCallback(ConnectionsFragment paramConnectionsFragment)
  {
    this.owner = paramConnectionsFragment;
  }
  
  @Override
  public final void onEvent(ParseQuery paramParseQuery, ParseObject paramParseObject)
  {
    ConnectionsFragment localConnectionsFragment = this.owner;
    // The new row's users hold no data yet: the reload below lists it with them included.
    if (localConnectionsFragment.selectedTab == 0) {
      localConnectionsFragment.loadMessages(false);
    } else {
      localConnectionsFragment.loadFavorites(false);
    }
  }
}
