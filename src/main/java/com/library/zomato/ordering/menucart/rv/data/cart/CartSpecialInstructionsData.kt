package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SpecialInstructions
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The cooking instructions row of the cart. It shows defaultStateData while no instruction is
 * written and addedStateData with the instruction (specialIntruction) once there is one.
 */
class CartSpecialInstructionsData(
    val title: String?,
    var specialIntruction: String?,
    val layoutConfigData: LayoutConfigData? = null,
    val defaultStateData: SpecialInstructions.StateData? = null,
    val addedStateData: SpecialInstructions.StateData? = null,
    val bgColor: ColorData? = null
) : BaseTrackingData(), UniversalRvData {
    var bottomButtonData: ButtonData? = null
    var topRadius: Float? = null
    var bottomRadius: Float? = null
    var orderItem: OrderItem? = null
}
