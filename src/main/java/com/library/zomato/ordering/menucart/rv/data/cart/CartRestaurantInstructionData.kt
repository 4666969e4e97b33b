/*
 * Groups the optional special-instruction, no-cutlery and bill opt-out sections into one list row,
 * with a background colour and corner radii for BackgroundColorHolder and RadiusProvider.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Every property is a nullable var that defaults to null, so the row can be built with no
 * arguments and set afterwards.
 */
data class CartRestaurantInstructionData(
    var specialInstructionData: CartSpecialInstructionsData? = null,
    var noCutleryData: CutlerySectionData? = null,
    var optOutBillData: CutlerySectionData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : UniversalRvData, BackgroundColorHolder, RadiusProvider
