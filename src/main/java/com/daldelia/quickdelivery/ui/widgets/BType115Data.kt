/*
 * Maps a widget's styled heading and subheading plus a plain-string address call-to-action label
 * and icon from JSON, each nullable with a null default.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

data class BType115Data(
    @Expose @SerializedName("heading") val heading: TextData? = null,
    @Expose @SerializedName("sub_heading") val subHeading: TextData? = null,
    @Expose @SerializedName("address_cta_text") val addressCtaText: String? = null,
    @Expose @SerializedName("address_icon") val addressIcon: String? = null
): BaseWidgetData()
