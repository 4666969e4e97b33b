/*
 * Click handler that submits the seated status with userAttended false, so the repository reports
 * a no-show, may toast the seated message and closes the screen.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final SeatedFlowViewModel viewModel;

    public CancelClickListener(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.state.submit(false);
    }
}
