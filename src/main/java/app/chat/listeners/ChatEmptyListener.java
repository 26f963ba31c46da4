package app.chat.listeners;

import c.l.a.w.e_2;

public final class ChatEmptyListener
  implements e_2
{
  public static final ChatEmptyListener INSTANCE = new ChatEmptyListener();
}
