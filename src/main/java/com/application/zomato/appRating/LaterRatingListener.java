/*
 * Handles "not now" on the feedback offer: it tracks the refusal with the second flag set, as the
 * other follow-up of that branch does, and closes the dialog.
 */
package com.application.zomato.appRating;

import android.view.View;

import com.library.zomato.ordering.utils.ZTracker;

public final class LaterRatingListener implements View.OnClickListener {
    public final AppRatingManager owner;

    public LaterRatingListener(AppRatingManager appRatingManager) {
        this.owner = appRatingManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ZTracker.trackTwoStepRatingSecond(this.owner.source, false, true);
        AppRatingManager.dismissDialog(this.owner);
    }
}
