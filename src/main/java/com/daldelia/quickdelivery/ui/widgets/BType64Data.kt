/*
 * Holds a small widget payload with just an id and an image URL, both null when absent from the
 * JSON.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType64Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null
) : BaseWidgetData()
