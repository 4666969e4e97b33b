package com.application.zomato.settings.generic.activities;

import com.application.zomato.settings.account.accountDeletion.interfaces.DeleteAccountNavigator;

/**
 * Run once the success panel has been shown for a moment: on the main thread it closes the dialog
 * and signs the user out.
 */
public final class DelayedFinishTask implements Runnable {

    public final ResultDialogListFragmentActivity activity;

    public DelayedFinishTask(ResultDialogListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (activity.isDialogAvailable()) {
                activity.resultDialog.dismiss();
            }
            if (activity instanceof DeleteAccountNavigator) {
                ((DeleteAccountNavigator) activity).logoutAndExit();
            }
        });
    }
}
