/*
 * A listener event whose stored type chooses which pair of v callbacks runs.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class b implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int a;

    public b(int eventType, v.a eventTime, DecoderCounters decoderCounters) {
        this.a = eventType;
    }

    @Override
    public final void invoke(Object listener) {
        // Type 0 calls R then g; any other value, including 1, falls into the default branch and
        // calls Z then W.
        switch(this.a) {
            case 0:
                ((v)listener).R();
                ((v)listener).g();
                break;
            default:
            case 1:
                ((v)listener).Z();
                ((v)listener).W();
        }
    }
}
