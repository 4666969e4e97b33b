/*
 * Holds widget metadata read from the gift_details and address_info keys, and extends
 * BaseWidgetMeta rather than BaseWidgetData.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.screens.cart.models.AddressDetails
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftDetails
import com.daldelia.quickdelivery.ui.widgets.common.models.BaseWidgetMeta

/**
 * Neither parameter has a default, so building this in Kotlin needs both values passed, though
 * either may be null.
 */
data class BType115Meta(
    @Expose @SerializedName("gift_details") val giftDetails:GiftDetails?,
    @Expose @SerializedName("address_info") val addressInfo:AddressDetails?
): BaseWidgetMeta()
