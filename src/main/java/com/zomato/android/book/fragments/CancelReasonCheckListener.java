/*
 * Keeps CancelBookFragment's selectedReasonIds in step with a checkbox group. Each check adds the
 * item's iconRes and each uncheck removes it. The id and its new state are then passed to
 * CancelBookFragment.updateReasonSelection.
 */
package com.zomato.android.book.fragments;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public final class CancelReasonCheckListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {
    public final CancelBookFragment cancelFragment;

    public CancelReasonCheckListener(CancelBookFragment fragment) {
        this.cancelFragment = fragment;
    }

    @Override
    public void onItemChecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItemVM = (CheckItemVM) item;
        // The contains test keeps the list free of duplicates if the same item is checked twice. A
        // null list is skipped, but updateReasonSelection still runs.
        if(cancelFragment.selectedReasonIds != null && !cancelFragment.selectedReasonIds.contains(checkItemVM.iconRes)) {
            cancelFragment.selectedReasonIds.add((Integer) checkItemVM.iconRes);
        }

        CancelBookFragment.updateReasonSelection(cancelFragment, checkItemVM.iconRes, true);
    }

    @Override
    public void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM unCheckItemVM = (CheckItemVM) item;
        if(cancelFragment.selectedReasonIds != null) {
            // The Integer cast makes remove(Object) apply, so the id is removed by value and not
            // used as a list position.
            cancelFragment.selectedReasonIds.remove((Integer) unCheckItemVM.iconRes);
        }

        CancelBookFragment.updateReasonSelection(cancelFragment, unCheckItemVM.iconRes, false);
    }
}
