/*
 * On every scroll, sets the cart view model's loading flag from the type of the last visible grid
 * item.
 */
package com.application.zomato.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48

class CartScrollListener(val cartFragment: ZomatoPayV3CartFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManagr = recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager
        // -1 covers both a layout manager that is not this grid type and RecyclerView's
        // NO_POSITION result, so the check below skips both cases.
        val lastVisibleItemPosition = layoutManagr?.findLastVisibleItemPosition() ?: -1
        // The upper bound keeps getItem within the adapter's current item count.
        if (lastVisibleItemPosition > -1 && lastVisibleItemPosition < cartFragment.universalAdapter.getItemCount()) {
            // Passes false while the item at that position is an ImageTextSnippetDataType48
            if (cartFragment.universalAdapter.getItem(lastVisibleItemPosition) is ImageTextSnippetDataType48) {
                cartFragment.viewModel.setLoading(false)
            } else {
                cartFragment.viewModel.setLoading(true)
            }
        }
    }
}
