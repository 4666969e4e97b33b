/*
 * Click handler for the glowing left-action button. It settles the glow tracking state kept on the
 * AeroBarView, stops the animation, then passes the tap on as a left click.
 */
package com.zomato.android.zcommons.aerobar;

import android.view.View;

import com.zomato.android.zcommons.utils.NitroClickFeedback;

public final class GlowClickListener implements View.OnClickListener {
    public final AeroBarView aeroBarView;
    public final AeroBarData data;
    public final AeroBarClickListener clickListener;

    public GlowClickListener(AeroBarClickListener aeroBarClickListener, AeroBarData aeroBarData, AeroBarView aeroBarView2) {
        this.aeroBarView = aeroBarView2;
        this.data = aeroBarData;
        this.clickListener = aeroBarClickListener;
    }

    @Override
    public final void onClick(View view) {
        long lastTap = this.aeroBarView.lastGlowTapTime;
        // A non-zero time means bindData started a glow. Once the inactive delay has also passed,
        // the time is reset to 0, so the GlowTap event is sent at most once per glow start.
        if (lastTap != 0 && NitroClickFeedback.isInactiveDelayPassed(lastTap)) {
            this.aeroBarView.lastGlowTapTime = 0;
            NitroClickFeedback.sendTrackingEvent(
                    "GlowTap",
                    "aerobar_view_cart",
                    data.getLeftActionText(),
                    Integer.toString(NitroClickFeedback.repeatCount),
                    Long.toString(NitroClickFeedback.inactiveDelaySeconds));
        }
        // The glow is stopped on every tap, whether or not the event was sent.
        NitroClickFeedback.stopGlow(this.aeroBarView.glowAnimator, "aerobar_view_cart");

        AeroBarView aeroBarView2 = aeroBarView;
        aeroBarView2.getClass();
        AeroBarClickListener aeroBarClickListener = clickListener;
        AeroBarData aeroBarData = data;
        // Click tracking follows the callback and is skipped when no listener is set.
        if (aeroBarClickListener != null) {
            aeroBarClickListener.onLeftClick(aeroBarData);
            AeroBarTrackingHelper.trackClick(aeroBarData);
        }
    }
}
