package com.google.android.exoplayer2.analytics;

import java.io.IOException;

public final class s implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * All arguments, including the error, are ignored, and invoke only calls l0.
     */
    public s(v.a eventTime, com.google.android.exoplayer2.source.n loadInfo, com.google.android.exoplayer2.source.r mediaInfo, IOException error, boolean flag) {}

    @Override
    public final void invoke(Object listener) {
        ((v)listener).l0();
    }
}
