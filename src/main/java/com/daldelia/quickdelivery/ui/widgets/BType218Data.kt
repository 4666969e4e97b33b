/*
 * Gson model for a single widget with a title, an icon URL and a credit flag.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isCreditApplied is a nullable Boolean, so a missing key stays distinct from false.
 */
data class BType218Data(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("is_credit_applied")
    @Expose
    val isCreditApplied: Boolean? = null,
    @SerializedName("icon_url")
    @Expose
    val iconURL: String? = null
) : BaseWidgetData()
