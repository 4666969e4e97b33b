package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;

public final class i implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Arguments are ignored, and invoke always calls f and then M.
     */
    public i(int reason, Player.d positionInfo, Player.d positionInfo2, v.a eventTime) {}

    @Override
    public final void invoke(Object listener) {
        ((v)listener).f();
        ((v)listener).M();
    }
}
