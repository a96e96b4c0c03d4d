/*
 * Pairs an Event kind with an optional payload and cannot be changed after construction. The
 * one-argument constructor leaves data null.
 */
package com.belvabex.common.entity;

/** An EventBus message: what happened, with optional data. */
public class EventModel {

    public enum Event {
        NewLogin,
        RefreshApplyRecord,
        TabChangeEvent,
        CompleteModifyInfor
    }

    private Event event;
    private Object data;

    public EventModel(Event event) {
        this.event = event;
    }

    public EventModel(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * The payload is typed as Object, so receivers must cast it to whatever the sender supplied
     * for that event.
     */
    public Object getData() {
        return data;
    }
}
