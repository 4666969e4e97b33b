/*
 * Replaces the search fragment's list rows with each delivered list, then hands a refresh callback
 * to a layout hook on the RecyclerView.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class MenuSearchListCallback(
    private val fragment: MenuSearchFragment
) : Function1<List<UniversalRvData>, Unit> {
    override fun invoke(it: List<UniversalRvData>) {
        // An empty list only clears the adapter, and no layout callback is scheduled.
        if (it.isEmpty()) {
            fragment.adapter?.clearItems()
        } else {
            // The adapter is cleared first so the new rows replace the old ones rather than being
            // appended; a null adapter skips both steps.
            fragment.adapter?.clearItems()
            fragment.adapter?.let { ring ->
                HelperAdapter.addItemsToEnd(
                    ring,
                    it
                )
            }
            ViewUtils2.runOnLayout(
                fragment.recyclerView,
                fragment.updateRvDataCallback
            )
        }
    }
}
