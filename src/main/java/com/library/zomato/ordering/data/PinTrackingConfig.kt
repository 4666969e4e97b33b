/*
 * Gson-mapped tracking setup holding a nullable key and three nullable lists of TrackingData, kept
 * apart for pin, unpin and cell events, all null by default.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

data class PinTrackingConfig(
    @SerializedName("key") @Expose val key: String? = null,
    @SerializedName("pin_tracking_data") @Expose val pinTrackingData: List<TrackingData>? = null,
    @SerializedName("unpin_tracking_data") @Expose val unpinTrackingData: List<TrackingData>? = null,
    @SerializedName("cell_tracking_data") @Expose val cellTrackingData: List<TrackingData>? = null
) : Serializable
