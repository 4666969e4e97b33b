/*
 * Carries tracking data for an offers action, usable both as a CrystalActionData and as a
 * ClickTrackable.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

data class ExploreCrystalOffers(
    @SerializedName("tracking_data")
    @Expose
    override val trackingDataList: List<TrackingData>? = null,
    override val appsEventMetaDataList: List<TrackingData>? = null,
    override val appsFlyerTrackingDataList: List<TrackingData>? = null,
    override val cleverTapTrackingDataList: List<TrackingData>? = null,
    override val firestoreTrackingList: List<TrackingData>? = null,
    override var isTracked: Boolean = false
) : Serializable, CrystalActionData, ClickTrackable {
    /**
     * Returning false from both methods keeps impression and click tracking enabled.
     */
    override fun disableImpressionTracking() = false
    override fun disableClickTracking() = false

}
