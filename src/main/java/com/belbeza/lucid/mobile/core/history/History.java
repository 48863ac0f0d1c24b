package com.belbeza.lucid.mobile.core.history;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recorded session: the events of one key in the order they happened, with the name, time and
 * key version it was saved under. A key version of -1 means unknown.
 */
public class History implements Serializable {

    private String name;
    private long time;
    /**
     * Stays -1 until setKeyVersion is called.
     */
    private int keyVersion = -1;
    private List<HistoryEvent> events = new ArrayList<>();

    public void addEvent(HistoryEvent event) {
        events.add(event);
    }

    /**
     * The live list; changes made through it change this history.
     */
    public List<HistoryEvent> getEvents() {
        return events;
    }

    /**
     * Only the events are removed; name, time and key version stay.
     */
    public void clear() {
        events.clear();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    @Override
    public String toString() {
        // Lists every event, so long sessions give long strings.
        return History.class.getSimpleName() + "[name=" + name + ",time=" + time
                + ",keyVersion=" + keyVersion + ",events=" + events + "]";
    }
}
