/*
 * Keeps the repository's selected reason ids and texts in step with the reasons checkboxes and
 * refreshes the submit state after each change. A reason's id is read from the item's iconRes,
 * where GoldFeedbackDetailsCallback stored it. Checking or unchecking a non-dismissable item, the
 * other-type reason, also sets the response item's checked state to match.
 */
package com.application.zomato.red.nitro.goldRating;

import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

import java.util.ArrayList;

public final class ReasonCheckListener implements ZCheckboxGroup.CheckboxListener<CheckItemVM> {

    public final GoldRatingViewModel viewModel;
    public final ResponseItemVM responseItem;

    @Override
    public final void onItemChecked(ZCheckLabel.CheckableItem checkableItem) {
        CheckItemVM item = (CheckItemVM) checkableItem;
        Integer reasonId = item.iconRes;
        CharSequence title = item.getTitle();
        GoldRatingRepository repository = viewModel.repository;
        ArrayList<Integer> selectedReasonIds = repository.selectedReasonIds;
        // The contains checks keep both lists free of duplicates if the same item reports being
        // checked twice.
        if (selectedReasonIds != null && !selectedReasonIds.contains(reasonId)) {
            repository.selectedReasonIds.add(reasonId);
        }
        // The cast needs the title to be a String; the details callback fills it from the reason's
        // feedback text.
        String reasonText = (String) title;
        ArrayList<String> selectedReasonTexts = repository.selectedReasonTexts;
        if (selectedReasonTexts != null && !selectedReasonTexts.contains(reasonText)) {
            repository.selectedReasonTexts.add(reasonText);
        }
        viewModel.updateSubmitState();

        // Only the other-type reason drives the response item's checked state.
        if (!item.dismissable) {
            responseItem.setChecked(true);
        }
    }

    @Override
    public final void onItemUnchecked(ZCheckLabel.CheckableItem checkableItem) {
        CheckItemVM item = (CheckItemVM) checkableItem;
        Integer reasonId = item.iconRes;
        CharSequence title = item.getTitle();
        GoldRatingRepository repository = viewModel.repository;
        if (!ListUtils.isNullOrEmpty(repository.selectedReasonIds)) {
            // remove gets a boxed Integer, so it removes by value, not by index: for ids [7, 3],
            // unchecking 3 leaves [7].
            repository.selectedReasonIds.remove(reasonId);
        }
        String reasonText = (String) title;
        if (!ListUtils.isNullOrEmpty(repository.selectedReasonTexts)) {
            repository.selectedReasonTexts.remove(reasonText);
        }
        viewModel.updateSubmitState();
        if (!item.dismissable) {
            responseItem.setChecked(false);
        }
    }

    public ReasonCheckListener(GoldRatingViewModel viewModel,
                        ResponseItemVM responseItem) {
        this.viewModel = viewModel;
        this.responseItem = responseItem;
    }
}
