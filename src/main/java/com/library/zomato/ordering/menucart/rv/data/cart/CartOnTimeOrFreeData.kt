/*
 * Holds one delivery feature row for the cart list. Several constructor parameters are plain
 * parameters copied into vals under other names, so callers pass button, cost, topTag and the like
 * while readers use knowMore, amount and topTagData. Apart from bgColor and the radii, only
 * playAnimation and isCheckboxAnimated stay mutable after construction.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OnTimeOrFree
import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A paid delivery feature of the cart (on time or free, priority delivery) that the user ticks
 * to add; itemName and amount are what it adds to the bill, applyPopupObject the popup shown
 * before it is added.
 */
class CartOnTimeOrFreeData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val rightLabel: TextData? = null,
    val image: ImageData? = null,
    button: ButtonData? = null,
    itemSelected: Boolean? = null,
    cost: Double? = null,
    val itemName: String? = null,
    val type: String? = null,
    override var bgColor: ColorData? = null,
    topTag: TagData? = null,
    bottomContainer: OnTimeOrFree.BottomContainer? = null,
    val isPriorityDelivery: Boolean = false,
    applyPopupObj: PopupObject? = null,
    val showEdit: Boolean = false,
    shouldAnimate: Boolean = true,
    deliveryFeatureType: DELIVERY_FEATURE_SNIPPET_TYPE = DELIVERY_FEATURE_SNIPPET_TYPE.OTOF,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : UniversalRvData, RadiusProvider, BackgroundColorHolder {
    /**
     * Holds the button argument under this name.
     */
    val knowMore: ButtonData? = button
    val selected: Boolean? = itemSelected
    /**
     * Holds cost as given; it stays null when no cost is passed.
     */
    val amount: Double? = cost
    val topTagData: TagData? = topTag
    val bottomContainerData: OnTimeOrFree.BottomContainer? = bottomContainer
    val applyPopupObject: PopupObject? = applyPopupObj
    /**
     * Fixed at construction; it defaults to true when shouldAnimate is not passed.
     */
    val shouldAnimateCheckbox: Boolean = shouldAnimate
    /**
     * Defaults to OTOF when no deliveryFeatureType is passed.
     */
    val snippetType: DELIVERY_FEATURE_SNIPPET_TYPE = deliveryFeatureType
    /**
     * Starts true on every new instance and, unlike shouldAnimateCheckbox, can be changed later.
     */
    var playAnimation: Boolean = true
    var isCheckboxAnimated: Boolean = false
}
