/*
 * Gson model of the product detail payload: a header data block, a list of further widgets and a
 * success flag, all defaulting to null.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.pdp.BType141Data
import java.io.Serializable

data class PdpResponse(
    @Expose @SerializedName("data") val data: BType141Data? = null,
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("success") val success: Boolean? = null
) : Serializable
