package com.belbeza.lucid.mobile.core.history;

import java.io.Serializable;

/**
 * One step of a session. Event types: 1 state selected, 2 state unselected, 3 feature selected
 * (the value holds the numeric input), 4 feature unselected.
 */
public class HistoryEvent implements Serializable {

    private byte eventType;
    private int itemId;
    private String value;

    /**
     * For event types without a value; the value is then null.
     */
    public HistoryEvent(byte eventType, int itemId) {
        this(eventType, itemId, null);
    }

    /**
     * The value is kept only for a feature selected with a numeric input.
     */
    public HistoryEvent(byte eventType, int itemId, String value) {
        this.eventType = eventType;
        this.itemId = itemId;
        this.value = value;
    }

    public byte getEventType() {
        return eventType;
    }

    public int getItemId() {
        return itemId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return HistoryEvent.class.getSimpleName() + "[eventType=" + eventType + ",itemId=" + itemId
                + ",value=" + value + "]";
    }
}
