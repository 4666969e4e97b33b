/*
 * Links the repository back to its view model; the repository casts its callback to this class to
 * reach that view model.
 */
package com.zomato.android.book.nitro.seatedflow;

public final class SeatedFlowCallbackImpl implements SeatedFlowRepository.SeatedFlowCallback {
    public final SeatedFlowViewModel viewModel;

    public SeatedFlowCallbackImpl(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }
}
