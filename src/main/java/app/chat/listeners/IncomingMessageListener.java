package app.chat.listeners;

import app.parse.models.ChatConversation;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

public final class IncomingMessageListener
  implements SubscriptionHandling.HandleEventCallback
{
  public final ConnectionsFragment owner;
  
  public IncomingMessageListener(ConnectionsFragment paramConnectionsFragment)
  {
    this.owner = paramConnectionsFragment;
  }
  
  @Override
  public final void onEvent(ParseQuery paramParseQuery, ParseObject paramParseObject)
  {
    ConnectionsFragment localConnectionsFragment = this.owner;
    ChatConversation localConversation = (ChatConversation)paramParseObject;
    localConnectionsFragment.favoritesList.add(0, localConversation);
    localConnectionsFragment.favoritesAdapter.notifyItemInserted(0);
    if (localConnectionsFragment.selectedTab == 0) {
      localConnectionsFragment.loadMessages(false);
    } else {
      localConnectionsFragment.loadFavorites(false);
    }
  }
}
