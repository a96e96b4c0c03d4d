package com.selratro.qw.greencitysdk.event;

/**
 * Event carrying a short text message.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
