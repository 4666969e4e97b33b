/*
 * Serializable holder of an item name, an amount and an applied flag.
 */
package com.library.zomato.ordering.menucart.rv.data

import java.io.Serializable

class PriorityDeliveryCacheModel : Serializable {

    var itemName: String? = null

    var priortyDeliveryAmount: Double? = null

    var isPDApplied: Boolean? = null
}
