package com.google.android.exoplayer2.analytics;

public final class n implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * The rate is ignored, and invoke always makes the single a0 call.
     */
    public n(v.a eventTime, float rate) {
    }

    @Override
    public final void invoke(Object listener) {
        ((v)listener).a0();
    }
}
