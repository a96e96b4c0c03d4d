package com.belvabex.xflc.voice.event;

/**
 * The user asked for a service by voice: its name and what was said.
 */
public class ServiceEvent {
    public String service;
    public String content;

    public ServiceEvent(String service, String content) {
        this.service = service;
        this.content = content;
    }
}
