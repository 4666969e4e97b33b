package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/**
 * The extension members can only be called where an implementation is the dispatch receiver.
 */
interface CartSectionMapper {

    /**
     * Returns a non-null list, even for a null input list.
     */
    fun filterItemsByIds(itemList: ArrayList<CartOrderItemData>?, itemIds: Set<String>): ArrayList<CartOrderItemData>
    fun List<SnippetResponseData>?.toOrderItemsCard(): OrderItemsCardData?
    fun SnippetResponseData.filterSnippetItems(itemIds: Set<String>): SnippetResponseData
    /**
     * A null receiver is allowed, and the result may be null.
     */
    fun List<CartOrderItemData>?.applyExtraData(extraData: ZomatoPayV3CartPageResponse.ExtraData?, baseRepo: MenuCartRepository2?): List<CartOrderItemData>?
    fun OrderItem.toCartOrderItem(baseRepo: MenuCartRepository2?): CartOrderItemData?
}
