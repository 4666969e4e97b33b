/*
 * Adds or removes a freebie item in the shared MenuCartRepository2 cart and records each change
 * through CartDialogTracker. The freebie lists and the availed item are read from the repository
 * once, when the helper is built.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker

class FreebieCartHelper(val sharedModel: MenuCartRepository2) {

    var isFreebieEligible = false
    var isFreebieAdded = false
    var isFreebieRemoved = false
    var isFreebieAvailable = false
    var freebieItems: ArrayList<ZMenuItem> = sharedModel.freebieItems
    var freebieItemsPostFilters: ArrayList<ZMenuItem> = sharedModel.freebieItemsPostFilters
    var freebieAvailedByUser: ZMenuItem? = sharedModel.freebieAvailedByUser

    fun addFreebieItem(menuItem: ZMenuItem, prevAction: String?, openPage: String?) {
        // Set before the add call, so the pending freebie is already in place when the item
        // reaches the cart.
        sharedModel.shouldAddFreebieItem = menuItem
        sharedModel.resetFreebieAddCount()
        sharedModel.addMenuItemInCart(menuItem)

        CartDialogTracker(sharedModel).trackFreebieAction(openPage, "add", prevAction)
    }

    fun removeFreebieItem(menuItem: ZMenuItem, prevAction: String?, openPage: String?) {
        sharedModel.shouldAddFreebieItem = null
        sharedModel.resetFreebieAddCount()
        // Matches item_id against menuItem.id across every selection list, so every cart entry for
        // that item is removed, not just the first.
        for (items in sharedModel.selectedItems.entries) {
            for (freebieItem in items.value) {
                if (freebieItem.item_id == menuItem.id) {
                    sharedModel.removeItemInCart(freebieItem, source = prevAction)
                }
            }
        }

        CartDialogTracker(sharedModel).trackFreebieAction(openPage, "remove", prevAction)
    }
}
