/*
 * Click listener that branches on the int given at construction: type 0 reads the
 * LocationCorrectionPromptFragment companion, and every other type reads the
 * AppUpdateDialogActivity companion into a local that is then dropped.
 */
package com.library.zomato.ordering.menucart.views;

import android.view.View;

import com.zomato.appupdate.activities.AppUpdateDialogActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;

    public DialogClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only references companions; the click itself does nothing.
        switch (this.type) {
            case 0: {
                LocationCorrectionPromptFragment.Companion companion = LocationCorrectionPromptFragment.Companion;
                return;
            }
            // Any type other than 0, such as 1 or -1, takes this branch.
            default: {
                AppUpdateDialogActivity.AppUpdateDialogActivityCompanion companion = AppUpdateDialogActivity.AppUpdateDialogActivityCompanion;
                return;
            }
        }
    }
}
