/*
 * Declares the conversions the pay cart uses to turn server snippet sections and order items into
 * recycler rows: filtering rows or snippet contents against a set of string keys, folding snippets
 * into an order-items card, and merging page extra data with the shared menu-cart repository into
 * one flat row list.
 */
package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

/**
 * Turns the pay cart's snippet sections into list items; ZomatoPayV3Curator is the implementation.
 */
interface CartSectionMapper {

    fun filterItemsByIds(list: ArrayList<UniversalRvData>?, loadIndexes: Set<String>): ArrayList<Pair<Int, UniversalRvData>>
    fun toOrderItemsCard(list: List<SnippetResponseData>?): OrderItemsCardData?
    fun filterSnippetItems(snippetResponseData: SnippetResponseData, loadIndexes: Set<String>): SnippetResponseData
    /**
     * A null list is allowed.
     */
    fun applyExtraData(list: List<SnippetResponseData>?, data: ZomatoPayV3CartPageResponse.ExtraData?, menuCartSharedModel: MenuCartRepository2?): List<UniversalRvData>
    /**
     * The nullable return lets an implementation skip an order item, so callers must cope with
     * null rather than expect one cart row per item.
     */
    fun getCartOrderItemData(orderItem: OrderItem, menuCartSharedModel: MenuCartRepository2?): CartOrderItemData?
}
