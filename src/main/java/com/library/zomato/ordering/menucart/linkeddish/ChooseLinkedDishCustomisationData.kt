package com.library.zomato.ordering.menucart.linkeddish

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.atom.NitroToolTipAlertData
import java.io.Serializable

/**
 * The linked dish section of an item's customisation page: one radio choice per dish that can
 * be added with the item, and the tooltip explaining it. Dish images are shown when
 * shouldShowImages is set, at imageAspectRatio and for the share of the row visibilityFactor
 * gives.
 */
class ChooseLinkedDishCustomisationData(
    val currencySuffix: Boolean,
    val currency: String?,
    linkedItems: List<Any?>?,
    linkedToolTipData: NitroToolTipAlertData?,
    imageVisibilityFactor: Float?,
    aspectRatio: Float?,
    shouldShowItemImages: Boolean
) : UniversalRvData, Serializable {
    val items: List<LinkedDishCustomisationModel>? = linkedItems?.filterIsInstance<LinkedDishCustomisationModel>()
    val tooltipData: NitroToolTipAlertData? = linkedToolTipData
    val visibilityFactor: Float? = imageVisibilityFactor
    val imageAspectRatio: Float? = aspectRatio
    val shouldShowImages: Boolean = shouldShowItemImages
    var isTracked: Boolean = false
}
