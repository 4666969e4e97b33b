/*
 * A listener event that runs one of two v callbacks, chosen by the stored index.
 */
package com.google.android.exoplayer2.analytics;

public final class f implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int a;

    public f(v.a eventTime, int index) {
        this.a = index;
    }

    @Override
    public final void invoke(Object listener) {
        // Index 0 calls onSeekProcessed; any other value falls through default into case 1 and
        // calls s.
        switch(this.a) {
            case 0:
                ((v)listener).onSeekProcessed();
                break;
            default:
            case 1:
                ((v)listener).s();
        }
    }
}
