package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

/**
 * Forwards a click to the view model's primaryAction, read at click time.
 */
public final class RestaurantSnippetPrimaryListener implements View.OnClickListener {

    private final RestaurantSnippetViewModel viewModel;

    public RestaurantSnippetPrimaryListener(RestaurantSnippetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        if (viewModel != null && viewModel.primaryAction != null) {
            viewModel.primaryAction.onClick(view);
        }
    }
}
