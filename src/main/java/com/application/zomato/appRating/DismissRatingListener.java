/*
 * Handles "not now" after the user said they enjoy the app: it tracks the refusal and closes the
 * dialog, writing no preferences, so the prompt may return once it is due.
 */
package com.application.zomato.appRating;

import android.view.View;

import com.library.zomato.ordering.utils.ZTracker;

public final class DismissRatingListener implements View.OnClickListener {
    public final AppRatingManager owner;

    public DismissRatingListener(AppRatingManager appRatingManager) {
        this.owner = appRatingManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ZTracker.trackTwoStepRatingSecond(this.owner.source, false, false);
        AppRatingManager.dismissDialog(this.owner);
    }
}
