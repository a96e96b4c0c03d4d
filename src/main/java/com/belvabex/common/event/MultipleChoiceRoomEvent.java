/*
 * Marker event with no fields; posting an instance is the whole message.
 */
package com.belvabex.common.event;

public class MultipleChoiceRoomEvent {

    public MultipleChoiceRoomEvent() {
    }

}
