/*
 * Contract for the cart screen's data layer. It exposes the request state read-only, along with
 * cart edits, the two suspending fetches wrapped in Resource, access to the shared parameter map
 * and current config, and serializers for the local order. ZomatoPayV3CartRepoImpl implements it.
 */
package com.application.zomato.zomatoPayV3.network

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse

interface ZomatoPayV3Repository {

    /**
     * Read-only in this interface; the implementation overrides these as var and reassigns them
     * after each cart fetch.
     */
    val postBackParams: String?
    val cartPageResponse: ZomatoPayV3CartPageResponse?

    val resId: Int
    fun addItem(orderItem: OrderItem)
    fun removeItem(orderItem: OrderItem)

    suspend fun fetchCart(map: HashMap<String, String>?): Resource<ZomatoPayV3CartPageResponse?>

    suspend fun fetchPaymentConfirmationDialogData(): Resource<ZomatoPayPaymentConfirmationResponse?>

    fun addToMap(map: HashMap<String, String>)
    fun getMap(): HashMap<String, String>?

    fun getCurrentConfig(): String?

    fun getOrderJson(): String

    /**
     * Expected to return an empty string, rather than an empty JSON object, when there is nothing
     * to send.
     */
    fun getItemQuantitiesJson(): String

    fun getMenuCartRepo(): MenuCartRepository2?

    fun getTotalAmount(): String
}
