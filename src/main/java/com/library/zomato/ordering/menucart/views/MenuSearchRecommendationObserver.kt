/*
 * Reacts to values observed for a MenuSearchFragment, either delaying a recommendation animation
 * through the fragment's handler or asking its view model to update item quantities.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.zomato.commons.helpers.ListUtils

// mode 0 observes add-on recommendations, any other mode re-runs the search
class MenuSearchRecommendationObserver(
    val fragment: MenuSearchFragment,
    val mode: Int
) : Observer<Any?>
{
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                val viewModel = fragment
                val model = (it as OpenAddOnRecommendationModel?) ?: return
                // Only a model with items and a non-empty header title goes on; anything else
                // returns quietly.
                if (ListUtils.isEmpty(model.items)) {
                    return
                }
                if (model.headerTitle == null || model.headerTitle.isNullOrEmpty()) {
                    return
                }
                // Posted with a 100 ms delay; nothing runs if handler is null.
                viewModel.handler?.postDelayed(DeferredAnimationStart(3, fragment, model), 100)
            }
            else -> {
                val viewModel = fragment
                // The observed value is ignored, and the current search text is sent again with
                // the page source.
                viewModel.viewModel?.updateItemQuantity(viewModel.searchBar.text, viewModel.pageOpenSource)
            }
        }
    }
}
