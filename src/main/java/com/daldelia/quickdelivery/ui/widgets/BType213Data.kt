/*
 * Gson-mapped payload of three optional strings (title, subtitle and value) carried as
 * BaseWidgetData.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null when its key is absent.
 */
data class BType213Data(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("value") val value: String? = null
) : BaseWidgetData()
