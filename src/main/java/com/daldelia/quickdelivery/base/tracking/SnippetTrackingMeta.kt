package com.daldelia.quickdelivery.base.tracking

import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tracking a snippet carries: its widget's entry and, for an item inside a widget, the item's
 * own entry. The keys match the snippet tracking meta that the tracking provider reads back.
 */
data class SnippetTrackingMeta(
    @SerializedName("parent_meta") @Expose val parentWidgetMeta: BaseTrackingData? = null,
    @SerializedName("child_meta") @Expose val childWidgetTrackingMeta: BaseTrackingData? = null
) : Serializable
