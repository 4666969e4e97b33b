/*
 * Invoke reads no stored state and calls C, q0 and J on the listener, always in that order.
 */
package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class e implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public e(v.a eventTime, String query, long index, long positionMs) {

    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).C();
        ((v)listener).q0();
        ((v)listener).J();
    }
}
