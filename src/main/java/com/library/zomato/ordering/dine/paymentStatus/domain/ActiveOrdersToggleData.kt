package com.library.zomato.ordering.dine.paymentStatus.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Opens or closes the list of active orders; activeOrders are the rows that animate.
 */
data class ActiveOrdersToggleData(
    val activeOrders: List<UniversalRvData>? = null,
)
