/*
 * Hands a stored event time and float to AnalyticsListener.onVolumeChanged.
 */
package com.google.android.exoplayer2.analytics;

public final class n implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Invoke reports the volume change with the stored rate.
     */
    private final AnalyticsListener.EventTime eventTime;
    private final float rate;

    public n(AnalyticsListener.EventTime eventTime, float rate) {
        this.eventTime = eventTime;
        // The float reaches the listener unchanged as the new volume, with no clamping or range
        // check here.
        this.rate = rate;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener)listener).onVolumeChanged(eventTime, rate);
    }
}
