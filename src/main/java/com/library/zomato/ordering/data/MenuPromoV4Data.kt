package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.TagData

/**
 * One page of the menu's promo carousel, read from the carousel's "items"; resId is set on the
 * client for tracking.
 */
class MenuPromoV4Data(
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("promo") override val promo: OrderPromo,
    @Expose @SerializedName("index") override val index: Int,
    var resId: Int? = null,
    override var isTracked: Boolean = false
) : MenuPromoData(promo, index, isTracked)
