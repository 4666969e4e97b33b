/*
 * An event with no stored state whose invoke calls k on the listener, cast to v.
 */
package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class m implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public m(v.a eventTime, boolean value) {
    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).k();
    }
}
