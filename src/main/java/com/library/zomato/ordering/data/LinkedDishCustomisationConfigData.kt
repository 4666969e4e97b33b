/*
 * Gson-mapped settings for one linked-dish customisation block: id, template, tooltip, title,
 * subtitle and position.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.atom.NitroToolTipAlertData

import java.io.Serializable

/**
 * These `val`s start as null but are still filled by Gson, which writes the backing fields
 * reflectively.
 */
class LinkedDishCustomisationConfigData : Serializable {
    @SerializedName("id")
    @Expose
    val configId: String? = null

    @SerializedName("template_type")
    @Expose
    val templateType: String? = null

    @SerializedName("info_tool_tip")
    @Expose
    val infoToolTipData: NitroToolTipAlertData? = null

    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null

    /**
     * JSON key `position` maps to `viewPosition`.
     */
    @SerializedName("position")
    @Expose
    val viewPosition: String? = null
}
