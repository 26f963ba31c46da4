/*
 * The four directions a card can be swiped; ALL holds them in declaration order.
 */
package com.garmelia.dalite.modules.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum SwipeDirection {
    Left, Right, Top, Bottom;

    public static final List<SwipeDirection> ALL = Arrays.asList(Left, Right, Top, Bottom);
}
