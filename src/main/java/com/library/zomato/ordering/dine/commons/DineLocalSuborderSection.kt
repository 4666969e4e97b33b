package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Marks where the items picked on this device are listed; clickAction runs from that part of the
 * page.
 */
data class DineLocalSuborderSection(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
) : DinePageSection, Serializable
