/*
 * Click handler that submits the seated status with userAttended true, so the repository sends the
 * status and closes the screen without a toast.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class ConfirmationButtonAction implements View.OnClickListener {
    public final SeatedFlowViewModel viewModel;

    public ConfirmationButtonAction(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.state.submit(true);
    }
}
