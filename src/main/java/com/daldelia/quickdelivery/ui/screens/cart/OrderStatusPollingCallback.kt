/*
 * Drives order-status polling for the cart. Each poll fetches the status through the view model,
 * and polling stops once that status is terminal. The final status, or null, is then handed back
 * to the view model.
 */
package com.daldelia.quickdelivery.ui.screens.cart

import com.calvizo.calvizoCommonsKit.utils.util.PollingDataHandler
import com.daldelia.quickdelivery.ui.base.payments.models.OrderStatusResponse

class OrderStatusPollingCallback(
    private val viewModel: CartViewModel
) : PollingDataHandler<OrderStatusResponse> {
    override fun isPollingComplete(data: OrderStatusResponse): Boolean =
        viewModel.isTerminalStateReached(data.status)

    // Refresh interval is given in seconds; defaults to one second
    override fun getRetryDelay(data: OrderStatusResponse?): Long =
        (data?.refreshInterval?.toLong() ?: 1L) * 1000

    override fun onPollingFinished(data: OrderStatusResponse?) =
        viewModel.handleOrderStatus(data?.status)

    /**
     * The response timestamp becomes the argument of the next fetch, with 0 used when there is no
     * response.
     */
    override fun getPollInterval(data: OrderStatusResponse?): Long = data?.timestamp ?: 0L

    override suspend fun fetchData(pollInterval: Long): OrderStatusResponse? =
        viewModel.getOrderStatus(pollInterval)
}
