/*
 * Relays checkbox-group events for reason rows: each check or uncheck adds or removes the reason
 * by its iconRes id and title on the view model, then recomputes the submit state.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class ReasonCheckListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {
    public final RateBookingViewModel viewModel;
    public final ResponseItemVM responseVm;

    public ReasonCheckListener(RateBookingViewModel viewModel, ResponseItemVM responseVm) {
        this.viewModel = viewModel;
        this.responseVm = responseVm;
    }

    @Override
    public final void onItemChecked(ZCheckLabel.CheckableItem checkableItem) {
        CheckItemVM checkItemVM = (CheckItemVM) checkableItem;
        RateBookingViewModel.addSelectedReason(this.viewModel, checkItemVM.iconRes, checkItemVM.getTitle());
        RateBookingViewModel.updateSubmitState(this.viewModel);
        // Only non-dismissable reasons drive the response item's checked flag; dismissable reasons
        // leave it as it is.
        if (!checkItemVM.dismissable) {
            this.responseVm.setChecked(true);
        }
    }

    @Override
    public final void onItemUnchecked(ZCheckLabel.CheckableItem checkableItem) {
        CheckItemVM checkItemVM = (CheckItemVM) checkableItem;
        RateBookingViewModel.removeSelectedReason(this.viewModel, checkItemVM.iconRes, checkItemVM.getTitle());
        RateBookingViewModel.updateSubmitState(this.viewModel);
        // Unchecking any non-dismissable reason clears the flag, even while another
        // non-dismissable reason stays checked.
        if (!checkItemVM.dismissable) {
            this.responseVm.setChecked(false);
        }
    }
}
