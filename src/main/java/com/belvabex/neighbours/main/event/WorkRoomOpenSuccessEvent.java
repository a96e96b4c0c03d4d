/*
 * Empty event class. It carries no data, so its type is the whole message.
 */
package com.belvabex.neighbours.main.event;

public class WorkRoomOpenSuccessEvent {
}
