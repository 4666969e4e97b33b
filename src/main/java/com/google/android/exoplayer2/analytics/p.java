/*
 * An event with no stored state whose invoke calls x on the listener, cast to v.
 */
package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class p implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public p(int value, long startTimeMs, v.a eventTime) {
    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).x();
    }
}
