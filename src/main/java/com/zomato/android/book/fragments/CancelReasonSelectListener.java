/*
 * Does the same reason-id bookkeeping as the checkbox listener for an item-selection widget. On a
 * check it also shows or hides the cancel fragment's free-text box, depending on whether the
 * chosen item is dismissable. Both callbacks end by passing the id and its new state to
 * CancelBookFragment.updateReasonSelection.
 */
package com.zomato.android.book.fragments;

import android.view.View;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public final class CancelReasonSelectListener implements ItemSelectionListener<CheckItemVM> {
    public final CancelBookFragment cancelFragment;

    public CancelReasonSelectListener(CancelBookFragment fragment) {
        this.cancelFragment = fragment;
    }
    @Override
    public void onItemChecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM checkItemVM = (CheckItemVM) item;
        if(cancelFragment.selectedReasonIds != null && !cancelFragment.selectedReasonIds.contains(checkItemVM.iconRes)) {
            cancelFragment.selectedReasonIds.add((Integer) checkItemVM.iconRes);
        }

        // A dismissable item hides the "other" box, blanks its hint and clears its text, so text
        // typed for an earlier choice is not submitted with it. Any other item shows the box with
        // the fragment's otherHint.
        boolean shouldHideEditBox = checkItemVM.dismissable;
        cancelFragment.otherEditText.setVisibility(shouldHideEditBox ? View.GONE : View.VISIBLE);
        cancelFragment.otherEditText.setHint(shouldHideEditBox ? "" : cancelFragment.otherHint);

        // The text is cleared only when hiding. Showing the box keeps whatever was typed before.
        if(shouldHideEditBox) {
            cancelFragment.otherEditText.setText("");
        }

        CancelBookFragment.updateReasonSelection(cancelFragment, checkItemVM.iconRes, true);
    }

    @Override
     public void onItemUnchecked(ZCheckLabel.CheckableItem item) {
        CheckItemVM unCheckItemVM = (CheckItemVM) item;
        if(cancelFragment.selectedReasonIds != null) {
            // Unchecking removes the id by value but leaves the text box as the last check set it.
            cancelFragment.selectedReasonIds.remove((Integer) unCheckItemVM.iconRes);
        }

        CancelBookFragment.updateReasonSelection(cancelFragment, unCheckItemVM.iconRes, false);
    }
}
