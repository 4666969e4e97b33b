/*
 * Handles "yes" on the first rating step by turning the same dialog into a store rating request.
 * It tracks the answer, swaps the title and button texts, and rewires the positive button to open
 * the store page and the negative one to close without rating. It returns early when the context
 * is gone or the dialog was cleared.
 */
package com.application.zomato.appRating;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class PositiveClickListener implements View.OnClickListener {
    public final AppRatingManager owner;

    public PositiveClickListener(AppRatingManager appRatingManager) {
        this.owner = appRatingManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ZTracker.trackTwoStepRatingFirst(this.owner.source, true);
        AppRatingManager appRatingManager = this.owner;
        Context context = appRatingManager.getContext();
        if (context == null) {
            return;
        }
        if (appRatingManager.dialog == null) {
            return;
        }
        // Each view is null-checked on its own because dismissDialog clears the views together
        // with the dialog.
        TextView nitroTextView = appRatingManager.titleView;
        if (nitroTextView != null) {
            nitroTextView.setText(context.getResources().getString(R.string.base_app_rating_manager_rate_us));
        }
        ZUKButton zUKButton = appRatingManager.positiveButton;
        if (zUKButton != null) {
            zUKButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_ok_sure));
            // The new listener replaces this one, so a second tap goes to the store rather than
            // back here.
            appRatingManager.positiveButton.setOnClickListener(new RateOnStoreListener(appRatingManager));
        }
        ZUKButton zUKButton2 = appRatingManager.negativeButton;
        if (zUKButton2 != null) {
            zUKButton2.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_not_now));
            appRatingManager.negativeButton.setOnClickListener(new DismissRatingListener(appRatingManager));
        }
        if (appRatingManager.dialog.isShowing()) {
            return;
        }
        appRatingManager.dialog.show();
    }
}
