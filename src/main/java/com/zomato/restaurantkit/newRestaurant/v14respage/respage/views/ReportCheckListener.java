/*
 * Keeps the flags of a ReportError in step with its check labels. Each check or uncheck sets the
 * flag matched by the label's view id, then asks ReportError to recompute whether submit is
 * enabled. A label whose id matches none of the five changes no flag but still triggers the
 * recompute.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views;

import com.application.zomato.R;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public final class ReportCheckListener implements ZCheckLabel.CheckChangeListener {
    public final ReportError reportError;

    public ReportCheckListener(ReportError reportError) {
        this.reportError = reportError;
    }

    @Override
    public final void onLabelUnchecked(ZCheckLabel zCheckLabel) {
        int id = zCheckLabel.getId();
        if (id == R.id.phone_number_check) {
            this.reportError.phoneNumberIncorrect = false;
        } else if (id == R.id.address_check) {
            this.reportError.addressIncorrect = false;
        } else if (id == R.id.closed_down_check) {
            this.reportError.outletClosed = false;
        } else if (id == R.id.menu_incorrect_check) {
            this.reportError.menuIncorrect = false;
        } else if (id == R.id.others_check) {
            this.reportError.othersChecked = false;
        }
        // The recompute runs after every change, so the submit state follows the flags. For
        // example, unchecking the only checked label leaves all five flags false before the
        // recompute.
        ReportError.updateSubmitEnabled(this.reportError);
    }

    @Override
    public final void onLabelChecked(ZCheckLabel zCheckLabel) {
        int id = zCheckLabel.getId();
        if (id == R.id.phone_number_check) {
            this.reportError.phoneNumberIncorrect = true;
        } else if (id == R.id.address_check) {
            this.reportError.addressIncorrect = true;
        } else if (id == R.id.closed_down_check) {
            this.reportError.outletClosed = true;
        } else if (id == R.id.menu_incorrect_check) {
            this.reportError.menuIncorrect = true;
        } else if (id == R.id.others_check) {
            this.reportError.othersChecked = true;
        }
        ReportError.updateSubmitEnabled(this.reportError);
    }

    @Override
    public final boolean canToggle(ZCheckLabel zCheckLabel) {
        return true;
    }
}
