/*
 * Event with no fields; only its type carries meaning.
 */
package com.belvabex.xflc.order.event;

public class OrderSelectedMemberEvent {
}
