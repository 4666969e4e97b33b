/*
 * Observer whose flag picks the action. Flag 0 removes all bounce-back snippets, whatever the
 * value. Any other flag needs a non-null value and merges it into matching adapter items, asking
 * the view model whether to update.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.home.BounceBackRailHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems

class SearchFragmentObserver(private val fragment : SearchV14Fragment, private val flag : Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (flag) {
            0 -> BounceBackRailHelper.removeAllBounceBackSnippets(fragment.bounceBackManager, RemoveBounceBackSnippetCallback(fragment))
            else -> fragment.adapter.updateMatchingItems(it!!, ShouldUpdateItemReference(fragment.viewModel))
        }

    }
}
