/*
 * Works like the MenuFab list lambda, but for MenuFabV2, and adds a tab snippet and the cart
 * container. After the category tabs and the copied list are applied, one shouldShowFab result
 * drives three views. The FAB list and tab snippet containers are shown together, and the cart
 * container takes the opposite state. The first item's menuId is then highlighted through
 * highlightItem.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabV2
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.zomato.ui.atomiclib.utils.ListUtils2

internal class FabListLambdaV2(
    private val fabData: MenuFabData?,
    private val fragment: MenuFragment
) : Function1<MenuFabV2?, Unit> {
    override fun invoke(v: MenuFabV2?) {
        v ?: return
        if (fabData != null) {
            val listData = mutableListOf<MenuFab.FabListData>().apply {
                // The view receives copies, while updateCategoryTabs below receives the original
                // fabData.items.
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
            // When tabSnippetType5Data is null, the view keeps whatever tab snippet data it
            // already had.
            fabData.tabSnippetType5Data?.let {
                v.setTabSnippetType5Data(it)
            }
            fragment.fabListContainer.visibility = if (MenuFragment.shouldShowFab(fabData, fragment)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The cart is the inverse of the FAB list. If shouldShowFab is true, the FAB list
            // shows and the cart hides; if it is false, the reverse happens.
            fragment.cartContainer.visibility = if (MenuFragment.shouldShowFab(fabData, fragment)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // tabSnippetContainer is nullable, so this step is skipped when the fragment has none.
            fragment.tabSnippetContainer?.visibility = if (MenuFragment.shouldShowFab(fabData, fragment)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // Only the FAB list container changes here; the cart and tab snippet containers keep
            // their previous visibility.
            fragment.fabListContainer.visibility = View.GONE
        }
        fabData?.items?.let { items -> ListUtils2.getSafely(0, items) }?.menuId?.let { menuId ->
            v.highlightItem(menuId)
        }
    }
}
