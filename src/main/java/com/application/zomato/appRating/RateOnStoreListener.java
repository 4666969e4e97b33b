/*
 * Handles agreement to rate in the store: it tracks the choice, opens the store page for the app
 * and records the current version code so that isRatingDue stays false for this version, then
 * closes the dialog.
 */
package com.application.zomato.appRating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;

public final class RateOnStoreListener implements View.OnClickListener {
    public final AppRatingManager owner;

    public RateOnStoreListener(AppRatingManager appRatingManager) {
        this.owner = appRatingManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ZTracker.trackTwoStepRatingSecond(this.owner.source, true, false);
        AppRatingManager appRatingManager = this.owner;
        try {
            Context context = appRatingManager.getContext();
            if (context != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.application.zomato")));
                // These writes run only after startActivity returns; if no activity can handle the
                // link, the prompt stays eligible for this version.
                BasePreferencesManager.putInt(CommonsKitHelper.getVersionCode(), "app_rating_dismiss_version");
                BasePreferencesManager.putBoolean("rating_feedback_given", true);
            }
        } catch (ActivityNotFoundException e) {
            // no app can open the store link
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        // Runs after both catches, so the dialog closes whether or not the store opened.
        AppRatingManager.dismissDialog(this.owner);
    }
}
