/*
 * Relays a reason row's check and uncheck events to the rate-booking view model: the row's
 * iconRes, which holds the reason id, and its title are added to or removed from the selection,
 * and the submit state is recomputed after each change.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class ReasonCheckCallback implements ItemSelectionListener<CheckItemVM> {
    public final RateBookingViewModel viewModel;
    public final ResponseItemVM responseVm;

    public ReasonCheckCallback(RateBookingViewModel viewModel, ResponseItemVM responseVm) {
        this.viewModel = viewModel;
        this.responseVm = responseVm;
    }

    @Override
    public final void onItemChecked(ZCheckLabel.CheckableItem checkableItem) {
        CheckItemVM checkItemVM = (CheckItemVM) checkableItem;
        RateBookingViewModel.addSelectedReason(this.viewModel, checkItemVM.iconRes, checkItemVM.getTitle());
        RateBookingViewModel.updateSubmitState(this.viewModel);
        // Checking a non-dismissable reason sets the response item's checked flag, checking a
        // dismissable one clears it, and unchecking leaves the flag unchanged.
        this.responseVm.setChecked(!checkItemVM.dismissable);
    }

    @Override
    public final void onItemUnchecked(ZCheckLabel.CheckableItem checkableItem) {
        CheckItemVM checkItemVM = (CheckItemVM) checkableItem;
        RateBookingViewModel.removeSelectedReason(this.viewModel, checkItemVM.iconRes, checkItemVM.getTitle());
        RateBookingViewModel.updateSubmitState(this.viewModel);
    }
}
