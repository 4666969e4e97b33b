/*
 * Requests the suborder cart screen can raise for its domain layer, one subclass per user action.
 * Most carry the data that triggered them plus an optional, mutable page model. Dismiss and Back
 * are singletons with no payload.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.zomato.ui.lib.snippets.GenericCartButton

sealed class DineSuborderCartActionRequest {
    class AddItem(val orderItem: OrderItem, var pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionRequest()
    class UpdateItem(val orderItem: OrderItem, var pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionRequest()
    class CancelPlaceOrder(var pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionRequest()
    class PlaceOrderButtonTap(var pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionRequest()
    class SingleSelectOption(val sectionPos: Int, val optionPos: Int, val selectData: DineButtonOptionsSingleSelectData, pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionRequest()
    /**
     * itemIds defaults to null, so a refresh can be requested without naming any items.
     */
    class RefreshPage(val itemIds: List<String>? = null): DineSuborderCartActionRequest()
    class SpecialInstructionsChange(val specialCookingInstructions: String, var pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionRequest()
    object Dismiss: DineSuborderCartActionRequest()
    object Back: DineSuborderCartActionRequest()
    /**
     * buttonData is nullable, so a tap can arrive without any button data.
     */
    class GenericCartButtonTap(val buttonData: GenericCartButton.GenericCartButtonData?): DineSuborderCartActionRequest()
}
