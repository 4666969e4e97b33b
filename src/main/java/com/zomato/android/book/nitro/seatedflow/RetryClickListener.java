/*
 * Click handler for the error state that re-runs loadUnratedBooking, which hides the error, shows
 * loading and fetches the seated details again.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final SeatedFlowViewModel viewModel;

    public RetryClickListener(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.state.loadUnratedBooking();
    }
}
