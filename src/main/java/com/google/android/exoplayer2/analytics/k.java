/*
 * An event with no stored state whose invoke calls b0 on the listener, cast to v.
 */
package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class k implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public k(v.a eventTime, int index) {
    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).b0();
    }
}
