/*
 * Holds the server's reply for a print screen: a layout name, a list of widget models typed over
 * BaseWidgetData, and a ProductConfig with the pricing and file details.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

/**
 * Every field is nullable, so JSON that lacks any of these keys still parses, and callers must
 * null-check before use.
 */
data class PrintActivityResponse(
    @SerializedName("layout_name")
    @Expose
    val layoutName: String?,
    @SerializedName("objects")
    @Expose
    val objects: List<WidgetModel<BaseWidgetData>>?,
    @SerializedName("product_config")
    @Expose
    val productConfig: ProductConfig?
) : Serializable
