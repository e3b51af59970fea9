/*
 * Immutable pair of event tag and payload; the payload is untyped, so a receiver casts it
 * according to the tag.
 */
package com.ralrobex.lib_common.rxbus;

/**
 * An RxBus event: its tag (event id) and payload.
 */
public class RxEvent {
    private final String eventId;
    private final Object object;

    public RxEvent(String eventId, Object object) {
        this.eventId = eventId;
        this.object = object;
    }

    public String getEventId() {
        return eventId;
    }

    public Object getObject() {
        return object;
    }
}
