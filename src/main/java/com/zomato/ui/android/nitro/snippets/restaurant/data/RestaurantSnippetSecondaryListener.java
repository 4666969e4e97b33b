package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;

/**
 * Forwards a click to the view model's bookmarkAction, read at click time.
 */
public final class RestaurantSnippetSecondaryListener implements View.OnClickListener {

    private final RestaurantSnippetViewModel viewModel;

    public RestaurantSnippetSecondaryListener(RestaurantSnippetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        if (viewModel != null && viewModel.bookmarkAction != null) {
            viewModel.bookmarkAction.onClick(view);
        }
    }
}
