package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class j implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Arguments are ignored, and invoke always calls o and then X.
     */
    public j(v.a eventTime, boolean value) {

    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).o();
        ((v)listener).X();
    }
}
