package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data

import java.io.Serializable

/**
 * What the tip cart sheet opens with: the order to tip and the tip already chosen.
 */
data class TipsCartInitModel(
    val orderId: String?,
    val tipAmount: Double? = null
) : Serializable
