/*
 * An event with no stored state; invoke calls t on the listener, cast to v.
 */
package com.google.android.exoplayer2.analytics;

public final class q implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public q(int value, long startTimeMs, v.a eventTime) {
    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).t();
    }
}
