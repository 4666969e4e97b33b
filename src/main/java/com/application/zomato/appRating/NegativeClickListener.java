/*
 * Handles "not really" on the first rating step by turning the same dialog into a feedback offer.
 * It tracks the answer, swaps the title and both button texts, and gives the buttons new
 * listeners: the positive one opens feedback and the negative one defers. Nothing changes when the
 * context is gone or no dialog exists.
 */
package com.application.zomato.appRating;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class NegativeClickListener implements View.OnClickListener {
    public final AppRatingManager owner;

    public NegativeClickListener(AppRatingManager appRatingManager) {
        this.owner = appRatingManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ZTracker.trackTwoStepRatingFirst(this.owner.source, false);
        AppRatingManager appRatingManager = this.owner;
        Context context = appRatingManager.getContext();
        if (context == null) {
            return;
        }
        // dismissDialog clears the dialog, so a late click after dismissal stops here.
        if (appRatingManager.dialog == null) {
            return;
        }
        TextView nitroTextView = appRatingManager.titleView;
        if (nitroTextView != null) {
            nitroTextView.setText(context.getResources().getString(R.string.base_app_rating_manager_improve_us));
        }
        ZUKButton zUKButton = appRatingManager.positiveButton;
        if (zUKButton != null) {
            zUKButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_ok_sure));
            // Replacing the listener on the same button is what moves the flow to its second step;
            // the old listener stops firing.
            appRatingManager.positiveButton.setOnClickListener(new FeedbackRatingListener(appRatingManager));
        }
        ZUKButton zUKButton2 = appRatingManager.negativeButton;
        if (zUKButton2 != null) {
            zUKButton2.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_not_now));
            appRatingManager.negativeButton.setOnClickListener(new LaterRatingListener(appRatingManager));
        }
        if (appRatingManager.dialog.isShowing()) {
            return;
        }
        appRatingManager.dialog.show();
    }
}
