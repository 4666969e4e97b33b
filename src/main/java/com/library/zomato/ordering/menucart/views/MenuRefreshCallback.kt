/*
 * Empties the fragment's main recycler view and the communicator's recycler view, then asks the
 * view model to show the refresh page.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

internal class MenuRefreshCallback(private val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val recyclerViews = mutableListOf(
            fragment.getMainRecyclerView(),
            fragment.communicator.getRecyclerView()
        )

        // Null views and views whose adapter is not a UniversalAdapter are left untouched.
        recyclerViews.forEach { rv ->
            rv?.takeIf { it.adapter is UniversalAdapter }?.let { rv ->
                (rv.adapter as? UniversalAdapter)?.clearItems()
            }
        }

        // showRefreshPage gets null unless the argument is MenuRefreshPageData.
        fragment.viewModel?.showRefreshPage(it as? MenuRefreshPageData)
    }
}
