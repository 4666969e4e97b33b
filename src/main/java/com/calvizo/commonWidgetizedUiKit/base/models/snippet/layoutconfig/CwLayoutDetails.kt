package com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import java.io.Serializable

/**
 * How one snippet of a widgetized page is laid out: its spacing, and whether it sticks as a header
 * or a footer.
 */
data class CwLayoutDetails(
    @SerializedName("spacing") @Expose val spacing: LayoutConfigData? = null,
    @SerializedName("sticky") @Expose val sticky: String? = null
) : Serializable
