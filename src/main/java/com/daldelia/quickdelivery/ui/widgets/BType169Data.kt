/*
 * Gson-mapped payload for a text-entry widget: placeholder text and a character limit, carried as
 * BaseWidgetData.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys here are camelCase, unlike the snake_case keys of the other payloads.
 */
data class BType169Data(
        @Expose @SerializedName("placeHolderText") val placeHolderText: String? = null,
        @Expose @SerializedName("maxCharLimit") val maxCharLimit: Int? = null
) : BaseWidgetData()
