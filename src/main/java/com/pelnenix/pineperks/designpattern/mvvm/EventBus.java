/*
 * A shared registry of listeners, keyed first by Event and then by a string id, so each id holds
 * at most one listener per event. Registering the same id again replaces the earlier listener.
 * getInstance lazily creates the single instance, and register and unregister edit its nested
 * concurrent maps.
 */
package com.pelnenix.pineperks.designpattern.mvvm;

import com.pelnenix.MvvmInitializer;
import com.pelnenix.pineperks.utils.Event;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class EventBus {

    public ConcurrentHashMap<Event, ConcurrentHashMap<String, EventObserver>> listeners = new ConcurrentHashMap<>();
    public static AtomicReference<EventBus> instanceRef;

    /**
     * The fast path reads instanceRef without locking. The null check is repeated inside the lock,
     * so two first callers racing here still create only one instance. The lock object is the
     * MvvmInitializer class, so it is shared with any other code that locks on that class.
     */
    public static EventBus getInstance() {
        if (instanceRef != null)
            return instanceRef.get();

        synchronized (MvvmInitializer.class) {
            if (instanceRef == null)
                instanceRef = new AtomicReference<>(new EventBus());

            return instanceRef.get();
        }
    }

    public final void register(Event event, String id, EventObserver listener) {
        // Looks up the event's inner map; when the event has none yet, a new map is created
        // holding this first listener.
        ConcurrentHashMap<String, EventObserver> listenerArray = this.listeners.containsKey(event) ? this.listeners.get(event) : null;
        if (listenerArray != null) {
            listenerArray.put(id, listener);
        } else {
            ConcurrentHashMap<String, EventObserver> newListenerArray = new ConcurrentHashMap<>();
            newListenerArray.put(id, listener);
            this.listeners.put(event, newListenerArray);
        }
        Objects.toString(listener);
        Objects.toString(event);
    }

    /**
     * A null id drops every listener for the event. Otherwise only that id is removed, and an
     * event with no map is removed, which changes nothing. Inner maps left empty stay in
     * listeners.
     */
    public final void unregister(Event event, String id) {
        if (id == null) {
            this.listeners.remove(event);
        } else {
            Map<String, EventObserver> listenerArray = this.listeners.get(event);
            if (listenerArray != null) {
                listenerArray.remove(id);
            } else {
                this.listeners.remove(event);
            }
        }
    }
}
