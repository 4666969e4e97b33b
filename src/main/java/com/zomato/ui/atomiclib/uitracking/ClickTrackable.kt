package com.zomato.ui.atomiclib.uitracking

/**
 * A payload whose tracking lists, one for each sink, are sent on taps and impressions. isTracked
 * marks an impression already sent, so it is sent once.
 */
interface ClickTrackable {
    val trackingDataList: List<TrackingData>?
    val cleverTapTrackingDataList: List<TrackingData>?
    val appsFlyerTrackingDataList: List<TrackingData>?
    val appsEventMetaDataList: List<TrackingData>?
    val firestoreTrackingList: List<TrackingData>?

    var isTracked: Boolean

    fun disableClickTracking(): Boolean

    fun disableImpressionTracking(): Boolean
}
