package com.belvabex.xflc.voice.event;

/**
 * Speech recognised while a service's order is open: the text for its description.
 */
public class SpeechDoneEvent {
    public String text;

    public SpeechDoneEvent(String text) {
        this.text = text;
    }
}
