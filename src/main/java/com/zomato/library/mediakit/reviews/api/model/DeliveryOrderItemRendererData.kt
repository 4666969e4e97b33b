/*
 * Wraps a nullable DeliveryOrderItemData so it can sit in a universal RecyclerView list as its own
 * row type.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RecyclerViewViewTypeData

data class DeliveryOrderItemRendererData(
	val deliveryOrderItemData: DeliveryOrderItemData? = null
): UniversalRvData, RecyclerViewViewTypeData
