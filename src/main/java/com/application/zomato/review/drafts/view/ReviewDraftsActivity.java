/*
 * Screen that lists saved review drafts. The activity only creates a DraftsViewModel and exposes
 * it; the view model loads the drafts and handles row taps.
 */
package com.application.zomato.review.drafts.view;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.application.zomato.review.drafts.viewModel.DraftsViewModel;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class ReviewDraftsActivity extends RecyclerViewViewModelActivity implements
        DraftsViewModel.DraftsNavigator {

    /**
     * Kept so that a new delete confirmation can dismiss one that is already showing.
     */
    public ZCustomDialog deleteDialog;

    /** The screen's view model, for the helpers of this screen outside the activity class. */
    public final ViewModel getScreenViewModel() {
        return viewModel;
    }

    @Override
    @NonNull
    public final ViewModel createViewModel(Bundle bundle) {
        return new DraftsViewModel(this);
    }
}
