/*
 * Fills the menu fab with copies of the given list items and shows the fragment's fab view only
 * when items exist, hiding it when the data is absent or empty. It then highlights the first
 * item's menuId.
 */
package com.library.zomato.ordering.smartmenu

import android.view.View
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.rv.data.MenuFabData

internal class SetupFabListLambda(private val fabData: MenuFabData?, private val fragment: SmartMenuFragment) : Function1<MenuFab?, Unit> {

    override fun invoke(menuFab: MenuFab?) {
        val fab = menuFab ?: return
        fabData?.let { data ->
            val items = ArrayList<MenuFab.FabListData>()
            data.items.mapTo(items) { listData ->
                listData.copy()
            }

            fab.setList(items.toList())
            fragment.getFabView().visibility = if (!data.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        } ?: run {
            fragment.getFabView().visibility = View.GONE
        }

        // Returns early, with no highlight, when there is no data, the list is empty, or the first
        // item has no menuId.
        fab.applyHighlight(fabData?.items?.getOrNull(0)?.menuId ?: return)
    }
}
