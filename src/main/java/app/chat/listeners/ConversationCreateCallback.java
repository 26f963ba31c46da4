package app.chat.listeners;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class ConversationCreateCallback
  implements SubscriptionHandling.HandleEventCallback
{
  public final ConnectionsFragment owner;
  
  public ConversationCreateCallback(ConnectionsFragment connectionsFragment)
  {
    this.owner = connectionsFragment;
  }
  
  @Override
  public final void onEvent(ParseQuery query, ParseObject object)
  {
    ConnectionsFragment connectionsFragment = this.owner;
    // The new row's users hold no data yet: the reload below lists it with them included.
    if (connectionsFragment.selectedTab == 0) {
      connectionsFragment.loadMessages(false);
    } else {
      connectionsFragment.loadFavorites(false);
    }
  }
}
