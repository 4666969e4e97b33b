/*
 * Tracks reasons toggled in a checkbox group. Each check or uncheck adds or removes the reason id
 * and text in the repository's lists and recomputes whether submit is allowed. For non-dismissable
 * reasons only, it mirrors the change onto the response item's checked state.
 */
package com.zomato.android.book.nitro.ratebooking;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

public final class CheckboxGroupListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {

    public final RateBookingViewModel viewModel;
    public final ResponseItemVM responseItem;

    public CheckboxGroupListener(RateBookingViewModel viewModel, ResponseItemVM responseItem) {
        this.viewModel = viewModel;
        this.responseItem = responseItem;
    }

    @Override
    public void onItemChecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItem = (CheckItemVM) item;
        RateBookingViewModel.addSelectedReason(viewModel, checkItem.iconRes, checkItem.getTitle());
        // Submit depends only on the id list, so this must run after the add for the button to
        // enable on the first selection.
        RateBookingViewModel.updateSubmitState(viewModel);

        if (!checkItem.dismissable) {
            responseItem.setChecked(true);
        }
    }

    @Override
    public void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItem = (CheckItemVM) item;
        RateBookingViewModel.removeSelectedReason(viewModel, checkItem.iconRes, checkItem.getTitle());
        RateBookingViewModel.updateSubmitState(viewModel);

        // Dismissable reasons never change the response item, so unchecking one leaves an earlier
        // non-dismissable check in place.
        if (!checkItem.dismissable) {
            responseItem.setChecked(false);
        }
    }
}
