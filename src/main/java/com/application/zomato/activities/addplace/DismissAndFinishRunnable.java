package com.application.zomato.activities.addplace;

/**
 *
 * Dismisses the result dialog of the activity and then finishes the activity.
 *
 */
public final class DismissAndFinishRunnable implements Runnable {

    public final AddPlaceActivity activity;

    /**
     * Dismisses the dialog first, then finishes; resultDialog must be non-null when this runs.
     */
    public DismissAndFinishRunnable(AddPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resultDialog.dismiss();
        activity.finish();
    }
}
