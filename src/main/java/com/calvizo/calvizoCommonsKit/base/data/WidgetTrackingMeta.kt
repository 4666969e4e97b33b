/*
 * Pairs one parent BaseTrackingData with a list of child entries, read from JSON keys
 * parent_tracking and child_tracking; both fields default to null, and the list itself may hold
 * null elements.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import java.io.Serializable

data class WidgetTrackingMeta(

        @Expose @SerializedName("parent_tracking") val parentWidgetTrackingMeta: BaseTrackingData? = null,
        @Expose @SerializedName("child_tracking") val childWidgetsTrackingMeta: List<BaseTrackingData?>? = null

) : Serializable
