/*
 * Drives a MenuTabFragment from LiveData, with kind choosing the reaction. Kind 0 removes the row
 * at the emitted index, and kind 1 re-attaches the recycler view helper when this tab is the
 * selected category. Any other kind passes a non-null max-quantity payload on for an item refresh.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload

class MenuTabFragmentObserver(
    val fragment: MenuTabFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val index = it as Int
                fragment.adapter?.removeItemAt(index)
            }
            1 -> {
                if (fragment.viewModel?.getSelectedCategoryId() == fragment.viewModel?.menuTabId) {
                    fragment.recyclerViewHelper?.apply {
                        // Both listeners are cleared before attaching, so the re-attach runs
                        // without them.
                        initListener = null
                        doneListener = null
                        attachToRecyclerView(fragment.recyclerView)
                    }
                }
            }
            else -> {
                val response = it as MenuItemMaxQuantityAllowedPayload?
                response?.let { fragment.refreshItemsWithPayload(it) }
            }
        }
    }
}
