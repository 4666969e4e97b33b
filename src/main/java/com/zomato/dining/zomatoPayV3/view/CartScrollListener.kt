/*
 * Sets the cart toolbar theme on every scroll by checking which adapter item is first visible. An
 * ImageTextSnippetDataType48 there passes false to the view model's onToolbarThemeChanged, and any
 * other item passes true.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48

public class CartScrollListener(val fragment: ZomatoPayV3CartFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The value -1 is used when the layout manager is not the span-config grid, so the bounds
        // check below skips the update.
        val firstVisibleItemPosition =
            (recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager)?.findFirstVisibleItemPosition() ?: -
                1
        // A position at or past the adapter's item count is also skipped, so getItem is only
        // called in range.
        if (firstVisibleItemPosition > -1 && firstVisibleItemPosition < fragment.universalAdapter.getItemCount()) {
            // The flag is cleared only while an ImageTextSnippetDataType48 item is at this position
            if (fragment.universalAdapter.getItem(firstVisibleItemPosition) is ImageTextSnippetDataType48) {
                fragment.viewModel.onToolbarThemeChanged(false)
            } else {
                fragment.viewModel.onToolbarThemeChanged(true)
            }
        }
    }
}
