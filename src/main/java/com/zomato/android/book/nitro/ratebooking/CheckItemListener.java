/*
 * Keeps the view model's selected-reason lists and submit flag in step as single check items are
 * toggled. When an item is checked, it also sets the owning response item's checked state from
 * whether the reason is dismissable.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class CheckItemListener implements ItemSelectionListener<CheckItemVM> {

    public final RateBookingViewModel viewModel;
    public final ResponseItemVM responseItem;

    public CheckItemListener(RateBookingViewModel viewModel, ResponseItemVM responseItem) {
        this.viewModel = viewModel;
        this.responseItem = responseItem;
    }

    @Override
    public void onItemChecked(ZCheckLabel.CheckableItem item) {
        // The cast relies on populateScreen building every reason item as a CheckItemVM.
        CheckItemVM checkItem = (CheckItemVM) item;
        RateBookingViewModel.addSelectedReason(viewModel, checkItem.iconRes, checkItem.getTitle());
        RateBookingViewModel.updateSubmitState(viewModel);
        // Checking a dismissable item clears the response item's checked state and a
        // non-dismissable one sets it. Unchecking leaves that state untouched.
        responseItem.setChecked(!checkItem.dismissable);
    }

    @Override
    public void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItem = (CheckItemVM) item;
        RateBookingViewModel.removeSelectedReason(viewModel, checkItem.iconRes, checkItem.getTitle());
        RateBookingViewModel.updateSubmitState(viewModel);
    }
}
