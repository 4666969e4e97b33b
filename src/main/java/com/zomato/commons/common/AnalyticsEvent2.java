/*
 * Holds an analytics event's name, parameter map and delivery flags, all fixed at construction
 * except the Firebase and CleverTap flags. The nested builder gathers settings in public fields or
 * chained setters, and build() lets a set action type replace the name. The public constructor
 * merges the builder's several maps into one parameter map through collectParams() and then
 * delegates to the protected constructor, which subclasses call directly with their own values.
 */
package com.zomato.commons.common;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: its name, its parameters, and which sinks should receive it.
 */
public class AnalyticsEvent2 {

    private final String name;

    private final Map<String, Object> params;

    private final String actionType;

    private final boolean enabled;

    private final boolean local;

    private final boolean remote;

    private final boolean fbEvent;

    private final boolean zomatoEvent;

    private final boolean flushOnUnlimitedItems;

    private boolean sendToFirebase;

    private boolean sendToCleverTap;

    /**
     * Calling this directly rather than through build() skips the action-type swap, so the name
     * stays eventName.
     */
    public AnalyticsEvent2(AnalyticsEventBuilder builder) {
        this(builder.eventName, builder.collectParams(), builder.actionType, builder.enabled, builder.local,
                builder.remote, builder.fbEvent, builder.zomatoEvent, builder.isFlushOnUnlimitedItems);
        // Set after delegating because the protected constructor has no parameters for them;
        // events made through that constructor keep both false.
        this.sendToFirebase = builder.sendToFirebase;
        this.sendToCleverTap = builder.sendToCleverTap;
    }

    protected AnalyticsEvent2(String name, Map<String, Object> params, String actionType, boolean enabled,
                              boolean local, boolean remote, boolean fbEvent, boolean zomatoEvent,
                              boolean flushOnUnlimitedItems) {
        this.name = name;
        // A null map becomes an empty HashMap, so getParams() never returns null; a given map is
        // kept as is, not copied.
        this.params = params != null ? params : new HashMap<>();
        this.actionType = actionType;
        this.enabled = enabled;
        this.local = local;
        this.remote = remote;
        this.fbEvent = fbEvent;
        this.zomatoEvent = zomatoEvent;
        this.flushOnUnlimitedItems = flushOnUnlimitedItems;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the held map itself, so changes made by callers show up in the event.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public String getActionType() {
        return actionType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isFbEvent() {
        return fbEvent;
    }

    public boolean isZomatoEvent() {
        return zomatoEvent;
    }

    public boolean isFlushOnUnlimitedItems() {
        return flushOnUnlimitedItems;
    }

    public boolean isSendToFirebase() {
        return sendToFirebase;
    }

    public boolean isSendToCleverTap() {
        return sendToCleverTap;
    }

    /**
     * Collects an event's settings; fields can be set directly or through the chained setters.
     * When an action type is set it is the event's name.
     */
    public static class AnalyticsEventBuilder {

        public String eventName;

        public String actionType;

        /**
         * No setter exists for this flag; it is set only by assigning the field, and defaults to
         * false.
         */
        public boolean enabled;

        public boolean local;

        public boolean remote;

        public boolean fbEvent;

        public boolean zomatoEvent;

        public boolean isFlushOnUnlimitedItems;

        /**
         * Read by collectParams() as the lowest-priority map; params(...) sets it.
         */
        public Map<String, ?> properties;

        public Map<String, ?> extraAttribs;

        public boolean isTracked;

        public boolean isO2;

        public boolean sendImmediately;

        public boolean hasOwnVar;

        public Map<String, ?> attributes;

        public Map<String, ?> eventVariables;

        public boolean sendToFirebase;

        public boolean sendToCleverTap;

        /**
         * Applied last in collectParams(), so its keys win over all other maps.
         */
        public Map<String, ?> trackParams;

        public AnalyticsEventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public AnalyticsEventBuilder setSendImmediately(boolean sendImmediately) {
            this.sendImmediately = sendImmediately;
            return this;
        }

        public AnalyticsEventBuilder setAttributes(Map<String, ?> attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * Same effect as setEventName.
         */
        public AnalyticsEventBuilder name(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public AnalyticsEventBuilder actionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public AnalyticsEventBuilder isLocal(boolean local) {
            this.local = local;
            return this;
        }

        public AnalyticsEventBuilder isRemote(boolean remote) {
            this.remote = remote;
            return this;
        }

        public AnalyticsEventBuilder fbEvent(boolean fbEvent) {
            this.fbEvent = fbEvent;
            return this;
        }

        public AnalyticsEventBuilder params(Map<String, ?> properties) {
            this.properties = properties;
            return this;
        }

        public AnalyticsEventBuilder extraAttribs(Map<String, ?> extraAttribs) {
            this.extraAttribs = extraAttribs;
            return this;
        }

        /**
         * The properties, then the attributes, event variables, extra attributes and track params over them, in
         * a new map.
         */
        Map<String, Object> collectParams() {
            // Later putAll calls overwrite earlier keys: with properties {screen=home} and
            // trackParams {screen=cart} the result holds screen=cart. Each input map is copied in,
            // so later edits to it don't reach the event.
            Map<String, Object> all = new HashMap<>();
            if (properties != null) {
                all.putAll(properties);
            }
            if (attributes != null) {
                all.putAll(attributes);
            }
            if (eventVariables != null) {
                all.putAll(eventVariables);
            }
            if (extraAttribs != null) {
                all.putAll(extraAttribs);
            }
            if (trackParams != null) {
                all.putAll(trackParams);
            }
            return all;
        }

        public AnalyticsEvent2 build() {
            // Writes the action type into the builder's own eventName, so the builder keeps that
            // name afterwards, including for any later build() call; with actionType null, the
            // name set by setEventName or name(...) is used.
            if (actionType != null) {
                eventName = actionType;
            }
            return new AnalyticsEvent2(this);
        }
    }
}
