package com.google.android.exoplayer2.analytics;

/** Wraps a {@link v} event. */
public final class j implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Invoke calls the older loading callback first, then the is-loading one, with the same value.
     */
    private final AnalyticsListener.EventTime eventTime;
    private final boolean value;

    public j(AnalyticsListener.EventTime eventTime, boolean value) {
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener)listener).onLoadingChanged(eventTime, value);
        ((AnalyticsListener)listener).onIsLoadingChanged(eventTime, value);
    }
}
