/*
 * Packages one load error for an AnalyticsListener: the constructor stores the event time, load
 * info, media data, IOException and boolean, and invoke passes them in that same order in one
 * onLoadError call.
 */
package com.google.android.exoplayer2.analytics;

import java.io.IOException;

public final class s implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Invoke reports the load error with the stored load, media data, error and cancel flag.
     */
    private final AnalyticsListener.EventTime eventTime;
    private final com.google.android.exoplayer2.source.LoadEventInfo loadInfo;
    private final com.google.android.exoplayer2.source.MediaLoadData mediaInfo;
    private final IOException error;
    private final boolean flag;

    public s(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadInfo, com.google.android.exoplayer2.source.MediaLoadData mediaInfo, IOException error, boolean flag) {
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaInfo = mediaInfo;
        this.error = error;
        // The boolean is the last onLoadError argument, which in ExoPlayer's AnalyticsListener
        // marks whether the load was canceled.
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener)listener).onLoadError(eventTime, loadInfo, mediaInfo, error, flag);
    }
}
