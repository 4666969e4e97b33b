/*
 * Decides when to show an in-app rating prompt and shows it. Callers report actions through
 * onActionCounted, which bumps a per-action counter in preferences and calls showDialog at set
 * counts; showDialog still shows nothing until isRatingDue allows it. One shared instance holds
 * the current context only weakly, along with the dialog, its title and its buttons, which the
 * click listeners rewrite for the second step and dismissDialog clears.
 */
package com.application.zomato.appRating;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.atom.ZUKButton;

import java.lang.ref.WeakReference;

public final class AppRatingManager {
    public static volatile AppRatingManager instance;
    public WeakReference<Context> contextRef;
    public AlertDialog dialog;
    public ZUKButton negativeButton;
    public ZUKButton positiveButton;
    public String source;
    public NitroTextView titleView;

    public AppRatingManager(WeakReference<Context> weakReference) {
        this.contextRef = weakReference;
    }

    /**
     * Does nothing once the context has been collected; otherwise it dismisses any dialog and
     * drops the view references, so the next showDialog builds fresh ones.
     */
    public static void dismissDialog(AppRatingManager appRatingManager) {
        Context context = appRatingManager.getContext();
        if (context == null) {
            return;
        }
        AlertDialog alertDialog = appRatingManager.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        appRatingManager.dialog = null;
        appRatingManager.titleView = null;
        appRatingManager.negativeButton = null;
        appRatingManager.positiveButton = null;
    }

    // Due at most every 14 days, and not again in a version where the user already rated.
    public static boolean isRatingDue() {
        // Both stored values default to 0, so with nothing saved the time test passes, and the
        // version test passes unless the version code is 0.
        return System.currentTimeMillis() - BasePreferencesManager.getLong("app_rating_validity", 0L) > 1209600000 && BasePreferencesManager.getInt("app_rating_dismiss_version", 0) != CommonsKitHelper.getVersionCode();
    }

    /**
     * Keeps one shared instance; each call swaps in a weak reference to the given context, so the
     * dialog uses the context passed most recently.
     */
    public static AppRatingManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppRatingManager(new WeakReference(context));
        } else {
            instance.contextRef = new WeakReference<>(context);
        }
        return instance;
    }

    public final Context getContext() {
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void showDialog() {
        if (!isRatingDue()) {
            return;
        }
        try {
            // The timestamp is written before the context check, so even a call whose context is
            // gone starts a new waiting period.
            BasePreferencesManager.putLong(System.currentTimeMillis(), "app_rating_validity");
            Context context = getContext();
            if (context == null) {
                return;
            }
            View inflate = LayoutInflater.from(context).inflate(R.layout.app_rating_popup, null);
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            this.dialog = new AlertDialog.Builder(context).setView(inflate).setCancelable(false).create();
            this.titleView = (NitroTextView) inflate.findViewById(R.id.app_rating_title);
            this.positiveButton = (ZUKButton) inflate.findViewById(R.id.app_rating_positive_button);
            this.negativeButton = (ZUKButton) inflate.findViewById(R.id.app_rating_negative_button);
            // The first step asks whether the user enjoys the app; the click listeners rewrite
            // these texts and listeners for the second step.
            this.titleView.setText(context.getResources().getString(R.string.base_app_rating_manager_enjoying_zomato));
            this.positiveButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_yes_with_exclamation));
            inflate.findViewById(R.id.app_rating_positive_button).setOnClickListener(new PositiveClickListener(this));
            this.negativeButton.setButtonPrimaryText(context.getResources().getString(R.string.base_app_rating_manager_not_really));
            inflate.findViewById(R.id.app_rating_negative_button).setOnClickListener(new NegativeClickListener(this));
            this.dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            if (this.dialog.isShowing()) {
                return;
            }
            this.dialog.show();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    public final void onActionCounted(int ratingId, String source) {
        // The source is stored for every id, including ids that show nothing, and the click
        // listeners report it when tracking.
        this.source = source;
        if (ratingId != 1) {
            if (ratingId != 2) {
                if (ratingId != 3) {
                    if (ratingId != 4) {
                        return;
                    }
                    showDialog();
                    return;
                }
                BasePreferencesManager.putInt(BasePreferencesManager.getInt("photos_count_rating", 0) + 1, "photos_count_rating");
                int d2 = BasePreferencesManager.getInt("photos_count_rating", 0);
                // Photo counter: shows at 2 and at every multiple of 10, so counts 2, 10, 20 and
                // 30 reach showDialog while 3 through 9 return early.
                if (d2 != 2 && (d2 % 10 != 0 || d2 == 0)) {
                    return;
                }
                showDialog();
                return;
            }
            BasePreferencesManager.putInt(BasePreferencesManager.getInt("reviews_count_rating", 0) + 1, "reviews_count_rating");
            int d3 = BasePreferencesManager.getInt("reviews_count_rating", 0);
            // Review counter: shows at 2 and at every multiple of 3, so counts 2, 3, 6, 9 and 12
            // reach showDialog while 4, 5 and 7 do not.
            if (d3 != 2 && (d3 % 3 != 0 || d3 == 0)) {
                return;
            }
            showDialog();
            return;
        }
        BasePreferencesManager.putInt(BasePreferencesManager.getInt("bookmarks_count_rating", 0) + 1, "bookmarks_count_rating");
        int d4 = BasePreferencesManager.getInt("bookmarks_count_rating", 0);
        // Bookmark counter: shows at 2 and at every tenth count after it, so 2, 12 and 22 pass
        // while 10 and 20 do not.
        if (d4 == 2 || ((d4 - 2) % 10 == 0 && d4 != 0)) {
            showDialog();
        }
    }
}
