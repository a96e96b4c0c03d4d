package com.selratro.qw.greencitysdk.event;

/**
 * Posted when a pushed refund changed the card's bills.
 */
public class BillChangedEvent {
}
