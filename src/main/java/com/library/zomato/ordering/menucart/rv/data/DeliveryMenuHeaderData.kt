package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The delivery header of the menu: up to three slots side by side.
 */
class DeliveryMenuHeaderData(val deliveryMenuHeaderItems: List<DeliveryMenuHeaderItemData>?) : UniversalRvData, Serializable
