package com.daldelia.quickdelivery.ui.screens.cart

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesProvider
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.service.api.QuickDeliveryService
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.base.payments.models.OrderStatusResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartRequestBody
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartRepositoryUtils
import com.daldelia.quickdelivery.ui.screens.print.models.PrintRequest
import com.daldelia.quickdelivery.ui.screens.print.models.PrintResponse
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Cart calls of the quick delivery backend. A cart without an id is created (POST), one with an id
 * is updated (PUT).
 */
class CartRepository : BaseApiRepository<CartResponse, QuickDeliveryService>(QuickDeliveryService::class.java) {

    suspend fun postPutCart(cartId: String?, body: CartRequestBody, tipAmount: Double? = null): CartResponse? =
        if (cartId.isNullOrEmpty()) api.createCart(body, tipAmount) else api.updateCart(cartId, body, tipAmount)

    suspend fun validateCart(cartId: String, body: CartRequestBody): CartResponse? =
        api.validateCart(cartId, body)

    suspend fun getOrderStatus(orderId: String, queryMap: HashMap<String, String>): OrderStatusResponse? =
        api.getOrderStatus(orderId, queryMap)

    suspend fun startPrint(cartId: String?): PrintResponse? = api.startPrint(PrintRequest(cartId))

    /**
     * Creates a new cart from the local cart items; used once the stored cart id has been cleared.
     */
    suspend fun reInitCart(countryId: String?): CartResponse? =
        postPutCart(null, CartRepositoryUtils.getCartRequestBodyParams(countryId, null))

    /**
     * Sends the local cart items to the stored cart again, so the server cart matches them.
     */
    suspend fun refreshCart(countryId: String?): CartResponse? =
        postPutCart(
            PreferencesProvider.preferencesManager.getString("cart_id", ""),
            CartRepositoryUtils.getCartRequestBodyParams(countryId, null)
        )

    /**
     * The params carry the request body and, for an existing cart, its id as the "cart_id" path
     * param; without a body no call is made.
     */
    override suspend fun fetchWithParams(params: ApiParams?): CartResponse? {
        val body = params?.body as? CartRequestBody ?: return null
        return postPutCart(params.pathParamsMap?.get("cart_id"), body)
    }

    /**
     * The cart's widgets become its snippet list, in response order.
     */
    override fun toPaginatedData(item: CartResponse): PaginatedData =
        CuratedDataHolder(SnippetListBuilder.buildSnippetList(item.objects).filterIsInstance<UniversalRvData>())
}
