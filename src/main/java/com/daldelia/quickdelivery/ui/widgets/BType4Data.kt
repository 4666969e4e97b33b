/*
 * Holds one banner widget's payload as Gson reads it: text, an image, an id and a nested Merchant,
 * each nullable with a null default so absent keys stay null.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant

data class BType4Data(
    @Expose @SerializedName("banner_category") val bannerCategory: String? = null,
    @Expose @SerializedName("headline_1") val headline1: String? = null,
    @Expose @SerializedName("headline_2") val headline2: String? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image") val image: String? = null,
    @Expose @SerializedName("merchant") val merchant: Merchant? = null,
    @Expose @SerializedName("title") val title: String? = null
) : BaseWidgetData()
