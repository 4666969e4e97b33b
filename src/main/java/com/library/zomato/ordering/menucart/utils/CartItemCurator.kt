/*
 * Turns one cart OrderItem into the row data the cart list shows, with the image always shown
 * unexpanded. It also decides whether the row's quantity stepper is disabled, using the shared
 * repository's menu map and delivery status. The decision is written both to the OrderItem and to
 * the row data.
 */
package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.curator.BaseCartCurator
import com.library.zomato.ordering.menucart.helpers.BaseMenuRvDataCurator
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

class CartItemCurator(val sharedModel: MenuCartRepository2) : BaseCartCurator() {

    fun buildItemData(orderItem: OrderItem): CartOrderItemData {
        val curatedObject: CartOrderItemData = createCartOrderItemData(
                orderItem, sharedModel, null, false)
        curatedObject.useExpandedImage = false
        curatedObject.showImage = true

        // check availability and set disable stepper
        val menuItem = sharedModel.menuMap[orderItem.item_id]
        // Item missing from menuMap: available only if the restaurant is delivering. Item present
        // and delivering: available unless resolveDisabledState reports it disabled. Not
        // delivering: never available.
        val isAvailable = if (menuItem == null) {
            sharedModel.isRestaurantDelivering()
        } else if (sharedModel.isRestaurantDelivering()) {
            val disabledItemsResolved = BaseMenuRvDataCurator.resolveDisabledState(
                    menuItem,
                    sharedModel.menuInfo?.menus,
                    sharedModel.menuInfo?.menuTabs)
            !disabledItemsResolved.first

        } else {
            false
        }
        orderItem.stepperDisabled = !isAvailable
        curatedObject.disableStepper = orderItem.stepperDisabled
        // Stepper state 1 marks a disabled stepper and 0 an enabled one.
        curatedObject.stepperState = if (orderItem.stepperDisabled) 1 else 0

        return curatedObject

    }

}
