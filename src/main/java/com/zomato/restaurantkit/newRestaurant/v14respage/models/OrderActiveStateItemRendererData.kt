package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Row item of the active-order card: the margins come from layoutConfigData and the card's texts
 * and buttons from activeStateData, which may be null.
 */
class OrderActiveStateItemRendererData(
    val activeStateData: ActiveStateData?,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData {

    /**
     * Title and subtitle of the card, with the pre-title, offer and action button in data.
     */
    class ActiveStateData(
        val title: TextData? = null,
        val subtitle: TextData? = null,
        val data: OrderStateActiveItemData? = null
    ) : Serializable
}
