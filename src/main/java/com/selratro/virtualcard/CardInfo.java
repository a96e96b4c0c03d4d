package com.selratro.virtualcard;

/**
 * A virtual card of the user, as queryCardInfo and queryCardList list them.
 */
public class CardInfo {
}
