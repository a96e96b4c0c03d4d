package com.braberel.listen;

/**
 * Told which ETC card type was picked in the card list, to show its information.
 */
public interface EtcListen {
    void queryCardInfo(String cardId, String cardName);
}
