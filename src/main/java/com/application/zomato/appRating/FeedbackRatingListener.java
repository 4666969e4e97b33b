/*
 * Handles acceptance of the feedback offer after the user said they do not enjoy the app: it
 * tracks the choice, opens the feedback page, records that feedback was given, then closes the
 * dialog.
 */
package com.application.zomato.appRating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.application.zomato.feedback.FeedbackPage;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.commons.helpers.BasePreferencesManager;

public final class FeedbackRatingListener implements View.OnClickListener {
    public final AppRatingManager owner;

    public FeedbackRatingListener(AppRatingManager appRatingManager) {
        this.owner = appRatingManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ZTracker.trackTwoStepRatingSecond(this.owner.source, true, true);
        Context context = this.owner.getContext();
        if (context != null) {
            Intent intent = new Intent(context, FeedbackPage.class);
            intent.putExtra("trigger_page", "app_rating_manager");
            context.startActivity(FeedbackPage.createIntent(context));
            // Only the feedback flag is written; app_rating_dismiss_version is left alone, so
            // isRatingDue can allow the prompt again later.
            BasePreferencesManager.putBoolean("rating_feedback_given", true);
        }
        AppRatingManager.dismissDialog(this.owner);
    }
}
