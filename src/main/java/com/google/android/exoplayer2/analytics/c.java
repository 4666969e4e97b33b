/*
 * Passes the stored event time and the microsecond time to the listener's U method in one call.
 */
package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class c implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final long b;
    public final v.a a;

    public c(v.a eventTime, int index, long positionMs, long timeUs) {
        this.a = eventTime;
        this.b = timeUs;
    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).U(this.a, this.b);
    }
}
