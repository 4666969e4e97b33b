/*
 * Adds per-sink flags to the base event and offers two ways to build it. The Builder's public
 * fields go through the public constructor. The nested AnalyticsEventBuilder shadows the parent's
 * builder of that name and reaches the private constructor through build(). Both paths copy the
 * given map, leave the action type null, and mark the event enabled with every other base flag
 * off, except that the chained builder carries sendToZomato into the base zomatoEvent flag.
 */
package com.zomato.commons.common;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event built with its target sinks (AppsFlyer, Firestore, Zomato, Firebase, or sent
 * directly).
 */
public class AnalyticsEvent extends AnalyticsEvent2 {

    private final boolean direct;

    private final boolean appsFlyer;

    private final boolean firestore;

    private final boolean sendToZomato;

    private final boolean sendToFirebase;

    public AnalyticsEvent(Builder builder) {
        // A null map stays null here and the base constructor turns it into an empty one, so
        // getParams() never returns null.
        super(builder.eventName, builder.params != null ? new HashMap<String, Object>(builder.params) : null, null,
                true, false, false, false, false, false);
        this.direct = builder.isDirect;
        this.appsFlyer = builder.isAppsFlyer;
        this.firestore = builder.isFirestore;
        // The Builder has no such flags, so events built this way report false for both.
        this.sendToZomato = false;
        this.sendToFirebase = false;
    }

    private AnalyticsEvent(AnalyticsEventBuilder builder) {
        super(builder.eventName, builder.data != null ? new HashMap<String, Object>(builder.data) : null, null,
                true, false, false, false, builder.sendToZomato, false);
        this.direct = false;
        this.appsFlyer = false;
        this.firestore = false;
        this.sendToZomato = builder.sendToZomato;
        this.sendToFirebase = builder.sendToFirebase;
    }

    public boolean isDirect() {
        return direct;
    }

    public boolean isAppsFlyer() {
        return appsFlyer;
    }

    public boolean isFirestore() {
        return firestore;
    }

    public boolean isSendToZomato() {
        return sendToZomato;
    }

    /**
     * Returns this class's field, not the base one; the base field stays false because the
     * protected constructor never sets it.
     */
    public boolean isSendToFirebase() {
        return sendToFirebase;
    }

    public static class Builder {

        public String eventName;

        public Map<String, ?> params;

        public boolean isDirect;

        public boolean isAppsFlyer;

        public boolean isFirestore;
    }

    public static class AnalyticsEventBuilder {

        private String eventName;

        private Map<String, ?> data;

        private boolean sendToZomato;

        private boolean sendToFirebase;

        public AnalyticsEventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public AnalyticsEventBuilder setData(Map<String, ?> data) {
            this.data = data;
            return this;
        }

        public AnalyticsEventBuilder setSendToZomato(boolean sendToZomato) {
            this.sendToZomato = sendToZomato;
            return this;
        }

        public AnalyticsEventBuilder setSendToFirebase(boolean sendToFirebase) {
            this.sendToFirebase = sendToFirebase;
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }
    }
}
