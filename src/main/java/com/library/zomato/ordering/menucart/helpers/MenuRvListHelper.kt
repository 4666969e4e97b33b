package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderGroup
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.zomato.ui.lib.utils.RendererUtils

/**
 * The menu list's renderers, and the previous-order selections replayed onto a menu item.
 */
object MenuRvListHelper {

    /**
     * The menu item rows take the communicator; every snippet renderer takes the snippet
     * interaction provider.
     */
    fun createViewRendererList(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl,
        enableAtomicVR: Boolean
    ): ArrayList<Any> = RendererUtils.buildRenderers(
        snippetInteractionProvider,
        arrayListOf(MenuItemRenderer(communicator), MenuItemCarouselRenderer(communicator), MenuCategoryHeaderVR()),
        enableAtomicVR
    )

    /**
     * Selects, among the item's nested customisations, every option the previous order had, with
     * its quantity; nothing is deselected.
     */
    fun applyPreviousOrderSelections(previousItem: PreviousOrderItem, currentItem: ZMenuItem) {
        val allZItems = arrayListOf<ZMenuItem>()
        MenuCartHelper.collectNestedZMenuItems(allZItems, currentItem)
        selectPreviousGroups(previousItem.groups, allZItems)
    }

    private fun selectPreviousGroups(groups: List<PreviousOrderGroup>?, allZItems: List<ZMenuItem>) {
        groups?.forEach { group ->
            group.items?.forEach { previous ->
                allZItems.filter { it.id == previous.id }.forEach { child ->
                    child.setSelected(true)
                    previous.quantity?.let { child.quantity = it }
                }
                selectPreviousGroups(previous.groups, allZItems)
            }
        }
    }
}
