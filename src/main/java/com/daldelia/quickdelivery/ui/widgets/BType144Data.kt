package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The delivery promise time: its text, the text's colour and a subtitle.
 */
data class BType144Data(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("title_color") @Expose val titleColor: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null
) : BaseWidgetData()
