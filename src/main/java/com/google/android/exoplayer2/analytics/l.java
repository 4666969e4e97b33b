/*
 * An event with no stored state; invoke casts the listener to v and calls its V method.
 */
package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class l implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public l(v.a eventTime, int index, long positionMs, long timeUs) {

    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).V();
    }
}
