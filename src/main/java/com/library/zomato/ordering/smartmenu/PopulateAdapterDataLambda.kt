/*
 * Runs against the smart menu's list once it is populated. If the fragment arguments name an item
 * id that matches a loaded menu item, it scrolls to that item within its category. Otherwise,
 * including when the id has no match, it smoothly scrolls the list to the top.
 */
package com.library.zomato.ordering.smartmenu

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class PopulateAdapterDataLambda(private val fragment: SmartMenuFragment) : Function1<RecyclerView, Unit> {

    override fun invoke(it: RecyclerView) {
        if (!TextUtils.isEmpty(fragment.arguments?.getString("item_id"))) {
            val targetId = fragment.arguments?.getString("item_id")
            val item = fragment.items.firstOrNull { menuItem ->
                menuItem.id == targetId
            }
            if (item != null) {
                fragment.source = MenuARMetrics.Source.SOURCE_ITEM
                val categoryId = fragment.arguments?.getString("category_id")
                val itemId = fragment.arguments?.getString("item_id")
                // The ids are blanked before scrolling, so a later call finds an empty item id and
                // scrolls to the top instead of jumping to the item again.
                fragment.arguments?.putString("category_id", "")
                fragment.arguments?.putString("item_id", "")
                fragment.scrollToTarget(
                    categoryId = categoryId,
                    subCategoryId = null,
                    menuId = null,
                    itemId = itemId
                )
                return
            }
        }
        fragment.recyclerView?.let { recyclerView ->
            ViewUtils2.scrollRecyclerSmoothly(
                0,
                recyclerView
            )
        }
    }
}
