/*
 * Handles the two buttons of the delete-draft confirmation built in
 * DraftsViewModel.onDeleteRequested. "No" only dismisses the dialog. "Yes" asks the upload manager
 * to delete the draft; the list changes later, when the repository gets the matching result.
 */
package com.application.zomato.review.drafts.view;

import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.review.drafts.viewModel.DraftsViewModel;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class DeleteDraftDialogListener implements ZCustomDialog.DialogButtonListener {

    public final ReviewDraftsActivity activity;
    public final Draft draft;

    public DeleteDraftDialogListener(ReviewDraftsActivity activity, Draft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        DraftsViewModel viewModel = (DraftsViewModel) activity.getScreenViewModel();
        // The request is skipped once the view model is destroyed, because its repository no
        // longer listens for results. The dialog is dismissed either way.
        if (!viewModel.destroyed && viewModel.repository != null) {
            String userId = String.valueOf(PreferencesManager.getUserId());
            // 1523 requests deletion of the draft
            UploadManager.getInstance()
                    .saveDraft((int) draft.getResid(), draft, 1523, userId, draft.getExperience());
        }
        dialog.dismiss();
    }
}
