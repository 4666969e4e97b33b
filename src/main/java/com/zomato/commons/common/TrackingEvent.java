package com.zomato.commons.common;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event with its values; a unique event is meant to be logged once.
 */
public class TrackingEvent extends AnalyticsEvent2 {

    private final boolean uniqueEvent;

    public TrackingEvent(Builder builder) {
        super(builder.eventName, builder.eventValues != null ? new HashMap<String, Object>(builder.eventValues) : null,
                null, true, false, false, false, false, false);
        this.uniqueEvent = builder.isUniqueEvent;
    }

    public boolean isUniqueEvent() {
        return uniqueEvent;
    }

    public static class Builder {

        public String eventName;

        public Map<String, ?> eventValues;

        public boolean isUniqueEvent;
    }
}
