package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tracking block of a widget; the widget meta carries the ids and names sent with its events.
 */
data class Tracking(
    @SerializedName("widget_meta") @Expose val widgetMeta: WidgetMeta? = null
) : Serializable
