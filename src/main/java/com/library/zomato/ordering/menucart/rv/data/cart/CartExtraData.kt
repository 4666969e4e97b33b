package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * A checkbox extra of the cart (for example an add-on service), ticked when the cart has it.
 */
class CartExtraData(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val isChecked: Boolean,
    val type: String?
) : UniversalRvData, RadiusProvider, Serializable {
    var bgColor: ColorData? = null
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
}
