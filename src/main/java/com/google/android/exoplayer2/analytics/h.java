package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaItem;

public final class h implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Arguments are ignored, and every invoke makes the same single call.
     */
    public h(v.a eventTime, MediaItem mediaItem, int value) {}

    @Override
    public final void invoke(Object listener) {
        ((v)listener).A();
    }
}
