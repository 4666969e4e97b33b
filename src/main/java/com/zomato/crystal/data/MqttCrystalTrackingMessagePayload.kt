package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A live tracking update pushed over MQTT: the map markers at their new positions.
 */
data class MqttCrystalTrackingMessagePayload(
    @SerializedName("markers") @Expose val markers: ArrayList<MarkerData>? = null
) : Serializable
