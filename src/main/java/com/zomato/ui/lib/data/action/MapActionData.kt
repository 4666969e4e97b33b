/*
 * An action holding target and source coordinates parsed from JSON.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * All four coordinates are nullable but have no defaults, so each one must be passed.
 */
data class MapActionData(
    @SerializedName("latitude") @Expose val latitude: Double?,
    @SerializedName("longitude") @Expose val longitude: Double?,
    @SerializedName("src_latitude") @Expose val srcLatitude: Double?,
    @SerializedName("src_longitude") @Expose val srcLongitude: Double?) : ActionData
