/*
 * Carries a reason, two position infos and an event time to an AnalyticsListener, and invoke feeds
 * the same event time and reason to both onPositionDiscontinuity overloads.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;

public final class i implements com.google.android.exoplayer2.util.ListenerSet.Event {

    /**
     * Invoke reports the reason-only discontinuity first, then the one with the old and new positions.
     */
    private final int reason;
    private final Player.PositionInfo positionInfo;
    private final Player.PositionInfo positionInfo2;
    private final AnalyticsListener.EventTime eventTime;

    public i(int reason, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, AnalyticsListener.EventTime eventTime) {
        this.reason = reason;
        this.positionInfo = positionInfo;
        // positionInfo becomes the first position argument and positionInfo2 the second, so the
        // constructor's argument order decides which one listeners see as old and which as new.
        this.positionInfo2 = positionInfo2;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener)listener).onPositionDiscontinuity(eventTime, reason);
        ((AnalyticsListener)listener).onPositionDiscontinuity(eventTime, positionInfo, positionInfo2, reason);
    }
}
