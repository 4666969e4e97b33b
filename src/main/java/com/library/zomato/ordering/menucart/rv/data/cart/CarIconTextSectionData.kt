/*
 * Describes a list row with a left icon, text, a right icon and a tap action, and inherits
 * tracking data from BaseTrackingData.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The background colour, top and bottom radius and id override the BackgroundColorHolder,
 * RadiusProvider and Identifiable properties; they are vars defaulting to null, so they can be set
 * after construction.
 */
data class CarIconTextSectionData(
    val iconData : IconData?,
    val textData : TextData?,
    val clickAction : ActionItemData?,
    val rightIconData : IconData?,
    override var bgColor: ColorData? = null,
    override var topRadius : Float? = null,
    override var bottomRadius : Float? = null,
    override var id : String? = null
) : BaseTrackingData(), UniversalRvData,Identifiable, BackgroundColorHolder, RadiusProvider
