package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data

import com.calvizo.calvizoCommonsKit.models.tips.RunnerTip
import com.calvizo.calvizoCommonsKit.models.tips.TipsCartResponse

/**
 * The tip being chosen for one order, and what the last tip cart response said about it.
 */
class TipsCartModel(initModel: TipsCartInitModel? = null) {

    var orderId: String? = initModel?.orderId
    var orderStatus: String? = null
    var tipAmount: Int? = initModel?.tipAmount?.toInt()
    var isCustomTipSelected: Boolean = false
    var runnerTip: RunnerTip? = null

    /**
     * A response without an order keeps the order already held.
     */
    fun setResponseValues(response: TipsCartResponse) {
        runnerTip = response.runnerTip
        response.orderId?.let { orderId = it }
        response.orderStatus?.let { orderStatus = it }
    }
}
