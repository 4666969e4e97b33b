/*
 * Pushes a menu's FAB data into a MenuFab and the owning MenuFragment. It shows or hides the
 * category tabs, refreshing them when asked. It hands the FAB a copied item list and shows the FAB
 * list container when MenuFragment.shouldShowFab allows it. Last, it highlights the first item's
 * menuId.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.zomato.ui.atomiclib.utils.ListUtils2

internal class FabListLambda(
    private val fabData: MenuFabData?,
    private val fragment: MenuFragment
) : Function1<MenuFab?, Unit> {
    override fun invoke(v: MenuFab?) {
        // A null view ends the call before any fragment view is touched.
        v ?: return
        if (fabData != null) {
            val listData = mutableListOf<MenuFab.FabListData>().apply {
                // The view gets objects made by copy(), while updateCategoryTabs below gets the
                // items from fabData.items.
                addAll(fabData.items.map { item -> item.copy() })
            }
            if (fabData.hideCategoryTab) {
                fragment.binding.menuCatTabs.visibility = View.GONE
            } else {
                fragment.binding.menuCatTabs.visibility = View.VISIBLE
                if (fabData.shouldUpdate) {
                    MenuFragment.updateCategoryTabs(fragment, fabData.items)
                }
            }
            v.setList(listData.toList())
            fragment.fabListContainer.visibility = if (MenuFragment.shouldShowFab(fabData, fragment)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // With no data only the list container is hidden, and the category tabs keep their
            // current visibility.
            fragment.fabListContainer.visibility = View.GONE
        }
        // The chain stops at any null: no data, a null getSafely result for index 0, or a first
        // item without a menuId.
        fabData?.items?.let { items -> ListUtils2.getSafely(0, items) }?.menuId?.let { menuId ->
            v.applyHighlight(menuId)
        }
    }
}
