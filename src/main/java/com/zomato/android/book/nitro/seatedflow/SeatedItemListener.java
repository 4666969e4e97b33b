/*
 * Implements ReasonSelectionHost for the seated flow while holding its view model, and declares no
 * methods of its own.
 */
package com.zomato.android.book.nitro.seatedflow;

import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionViewModel;

public final class SeatedItemListener implements ReasonSelectionViewModel.ReasonSelectionHost {
    public final SeatedFlowViewModel viewModel;

    public SeatedItemListener(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }
}
