/*
 * Runs as a deferred callback that refills the subcategory rail. It replaces the adapter items,
 * scrolls without animation to the selected position, fades the list in, runs any pending runnable
 * once and then clears the pending runnable and the update-pending flag.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import kotlin.jvm.internal.Ref

internal class MenuSubcategoryRailUpdateAction(
    private val controller: MenuSubcategoryRailHelper,
    private val items: List<MenuSubcategoryRailItemData>,
    private val selectedPosition: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        controller.adapter.clearItems()
        controller.adapter.setItems(items)
        controller.scrollToPosition(selectedPosition.element, false)
        controller.railViewHelper.fadeInRecyclerView()
        controller.pendingRunnable?.run()
        controller.pendingRunnable = null
        controller.isUpdatePending = false
    }
}
