/*
 * Groups four nullable TrackingData values that Gson reads from the JSON keys close, impression,
 * open_crystal and pip_permission.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * The explicit import makes TrackingData the uitracking type here, not this package's class of the
 * same name.
 */
data class Tracking(
    @SerializedName("close")
    @Expose
    var closeTrackingData: TrackingData?,
    @SerializedName("impression")
    @Expose
    var impression: TrackingData?,
    @SerializedName("open_crystal")
    @Expose
    var openCrystal: TrackingData?,
    @SerializedName("pip_permission")
    @Expose
    var pipPermission: TrackingData?
) : Serializable
