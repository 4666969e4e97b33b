package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A title with a subtitle on the right, styled by the widget config.
 */
data class BType145Data(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subTitle: String? = null,
    @SerializedName("widget_config") @Expose val widgetConfig: WidgetConfig? = null
) : BaseWidgetData()
