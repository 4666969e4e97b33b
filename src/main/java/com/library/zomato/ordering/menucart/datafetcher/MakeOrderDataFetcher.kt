/*
 * Places an order through a lazily created CartApi service and wraps the outcome in a
 * NetworkResource. getData switches to the injected dispatcher, then calls makeOnlineOrder with
 * the request map and a new UUID. It unwraps the nested makeOnlineOrderResponse, and a non-null
 * value becomes a success. A null outer or inner response, or any thrown Exception, is reported to
 * ScreenFailureReporter as a cart screen failure against order/make.json. In those cases getData
 * returns an error carrying DEFAULT_ERROR.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.CartApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The default dispatcher comes from Dispatchers.IO; callers can pass another
 * dispatcher so the network call runs where they choose.
 */
class MakeOrderDataFetcher(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataFetcher<MakeOrderRequestBody, MakeOnlineOrderResponse>() {

    companion object {
        /**
         * Lives in the companion object, so every instance shares this one service, and it is
         * built only on first use.
         */
        private val apiService: CartApi by lazy {
            CommonsKitHelper.createService(CartApi::class.java)
        }
    }

    override suspend fun getData(body: MakeOrderRequestBody): NetworkResource<MakeOnlineOrderResponse> =
        withContext(coroutineDispatcher) {
        try {
            // Each request carries a freshly generated random UUID
            val response = apiService.makeOnlineOrder(
                body.map, UUID.randomUUID().toString()
            )
            // A null response also leaves this null, so both cases reach the else branch.
            val makeOnlineOrderResponse = response?.makeOnlineOrderResponse
            when {
                makeOnlineOrderResponse != null -> {
                    NetworkResource.success(makeOnlineOrderResponse)
                }
                else -> {
                    // No exception exists on this path, so only the message and code are reported.
                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        screenFailureType = SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        errorMessage = "Response is null",
                        endpoint = "order/make.json",
                        code = OrderCustomErrorCodes.DEFAULT_ERROR.errorCode() + ", " + OrderCustomErrorCodes.DEFAULT_ERROR.errorMessage()
                    )
                    NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Any Exception from the call ends here, so getData returns an error resource instead
            // of throwing.
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                errorMessage = e.localizedMessage,
                code = OrderCustomErrorCodes.DEFAULT_ERROR.errorCode() + ", " + OrderCustomErrorCodes.DEFAULT_ERROR.errorMessage(),
                screenFailureType = SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                endpoint = "order/make.json",
                exception = e
            )
            NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
        }
        }
}
