package com.garmelia.dalite.modules.cardstackview;

/** Where a CardStackLayoutManager is: the adapter position of the card on top. */
public class CardStackState {
    public int topPosition = 0;
}
