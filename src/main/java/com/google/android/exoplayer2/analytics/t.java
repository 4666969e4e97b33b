/*
 * Invoke reads no stored state and calls w, Y and J on the listener, cast to v, in that order.
 */
package com.google.android.exoplayer2.analytics;

public final class t implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public t(v.a eventTime, String query, long index, long positionMs) {

    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).w();
        ((v)listener).Y();
        ((v)listener).J();
    }
}
