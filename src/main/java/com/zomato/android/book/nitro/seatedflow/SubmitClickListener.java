/*
 * Handles the seated-flow submit button: it either opens the reason selection or sends the seated
 * status as attended.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

import com.zomato.android.book.models.UserSeated;

public final class SubmitClickListener implements View.OnClickListener {
    public final SeatedFlowViewModel viewModel;

    public SubmitClickListener(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }

    @Override
    public final void onClick(View view) {
        SeatedFlowViewModel seatedFlowViewModel = this.viewModel;
        SeatedFlowRepository state = seatedFlowViewModel.state;
        UserSeated userSeated = state.userSeated;
        // When userSeated has a reason popup that should show, selectedReasonIndex is set to 1 and
        // the binding is notified instead of submitting; a missing userSeated or popup submits
        // with userAttended true.
        if (userSeated != null && userSeated.getReasonPopUp() != null ? state.userSeated.getReasonPopUp().shouldShowPopup() : false) {
            seatedFlowViewModel.selectedReasonIndex = 1;
            seatedFlowViewModel.notifyPropertyChanged(701);
        } else {
            seatedFlowViewModel.state.submit(true);
        }
    }
}
