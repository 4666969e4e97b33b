package com.zomato.ui.atomiclib.uitracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of every payload that carries tracking. The lists come from JSON; isTracked is state of
 * this instance only. Click and impression tracking are on unless a subclass turns them off.
 */
open class BaseTrackingData : TrackingDataProvider, Serializable {

    @SerializedName("tracking_data")
    @Expose
    override var trackingDataList: List<TrackingData>? = null

    @SerializedName("clevertap_tracking_data")
    @Expose
    override var cleverTapTrackingDataList: List<TrackingData>? = null

    @SerializedName("appsflyer_tracking_data")
    @Expose
    override var appsFlyerTrackingDataList: List<TrackingData>? = null

    @SerializedName("apps_event_meta_data")
    @Expose
    override var appsEventMetaDataList: List<TrackingData>? = null

    @SerializedName("firestore_tracking_data")
    @Expose
    override var firestoreTrackingList: List<TrackingData>? = null

    /** Set by the payload when its events are to be sent as soon as it is seen. */
    @SerializedName("should_trigger_immediately")
    @Expose
    var shouldTriggerImmediately: Boolean = false

    override var isTracked: Boolean = false

    override fun disableClickTracking(): Boolean = false

    override fun disableImpressionTracking(): Boolean = false

    /**
     * Copies the tracking lists of another payload onto this one, for data built in code from a
     * network payload. A null source leaves this unchanged.
     */
    fun extractAndSaveBaseTrackingData(data: ClickTrackable?) {
        data ?: return
        trackingDataList = data.trackingDataList
        cleverTapTrackingDataList = data.cleverTapTrackingDataList
        appsFlyerTrackingDataList = data.appsFlyerTrackingDataList
        appsEventMetaDataList = data.appsEventMetaDataList
        firestoreTrackingList = data.firestoreTrackingList
    }

    companion object {
        /** A bare holder of the given list, to dispatch a list that sits on no payload. */
        @JvmStatic
        fun fromTrackingDataList(trackingDataList: List<TrackingData>?): BaseTrackingData =
            BaseTrackingData().apply { this.trackingDataList = trackingDataList }

        @JvmStatic
        fun fromTrackingList(trackingDataList: List<TrackingData>?): BaseTrackingData =
            fromTrackingDataList(trackingDataList)
    }
}
