/*
 * Delivers a media item transition to an AnalyticsListener: the constructor stores the event time,
 * the item and an int, and invoke passes all three unchanged.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaItem;

public final class h implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * The arguments are kept for the single media-item transition call that invoke makes.
     */
    private final AnalyticsListener.EventTime eventTime;
    private final MediaItem mediaItem;
    private final int value;

    public h(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int value) {
        this.eventTime = eventTime;
        this.mediaItem = mediaItem;
        // The int is passed as the third onMediaItemTransition argument, which in ExoPlayer's
        // AnalyticsListener is the transition reason.
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener)listener).onMediaItemTransition(eventTime, mediaItem, value);
    }
}
