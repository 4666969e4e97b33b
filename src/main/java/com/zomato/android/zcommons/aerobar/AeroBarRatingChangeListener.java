package com.zomato.android.zcommons.aerobar;

import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar;

/**
 * Rating bar of an aerobar card (AeroBarView binds a new one on every bind). Picking a rating
 * (anything above 0) acts as a tap on the card, which opens the card's own rating flow; the
 * click listener has no member that takes the rating itself.
 */
public final class AeroBarRatingChangeListener implements FeedbackRatingBar.OnRatingChangeListener {
    public final AeroBarClickListener clickListener;
    public final AeroBarData data;

    public AeroBarRatingChangeListener(AeroBarClickListener clickListener, AeroBarData data) {
        this.clickListener = clickListener;
        this.data = data;
    }

    @Override
    public void onRatingChanged(int rating) {
        if (clickListener != null && rating > 0) {
            clickListener.onAeroBarClicked(data);
        }
    }
}
