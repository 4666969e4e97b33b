/*
 * Gson model for the scheduling response: a header, positive and negative buttons, a styling
 * config and a list of ScheduleData entries, plus tracking lists that let the object serve as a
 * ClickTrackable.
 */
package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.HeaderData
import java.io.Serializable

/**
 * Only tracking_data is mapped from JSON; the other tracking lists and isTracked have no Expose or
 * SerializedName, so Gson set to read only exposed fields leaves them at their defaults.
 */
data class ResponseData(

    @Expose
    @SerializedName("header")
    val header: HeaderData? = null,

    @Expose
    @SerializedName("positive_button")
    val primaryButton: ButtonData? = null,

    @Expose
    @SerializedName("negative_button")
    val secondaryButton: ButtonData? = null,

    @Expose
    @SerializedName("config")
    val config: OrderScheduleConfigData? = null,

    @Expose
    @SerializedName("items")
    val items: List<ScheduleData>? = null,

    @Expose
    @SerializedName("tracking_data")
    override val trackingDataList: List<TrackingData>? = null,

    override val cleverTapTrackingDataList: List<TrackingData>? = null,

    override val appsFlyerTrackingDataList: List<TrackingData>? = null,

    override val appsEventMetaDataList: List<TrackingData>? = null,

    override var isTracked: Boolean = false,

    override val firestoreTrackingList: List<TrackingData>? = null

):Serializable, ClickTrackable  {
    /**
     * Returning false means click tracking is never turned off for this response.
     */
    override fun disableClickTracking(): Boolean {
        return false
    }

    /**
     * Returning false means impression tracking is never turned off either.
     */
    override fun disableImpressionTracking(): Boolean {
        return false
    }
}
