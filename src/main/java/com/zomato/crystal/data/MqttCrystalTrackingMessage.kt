/*
 * Wrapper mapping the JSON key order_tracking to a tracking payload, which is null when that key
 * is absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttCrystalTrackingMessage(
    @SerializedName("order_tracking") @Expose val mqttCrystalTrackingMessagePayload: MqttCrystalTrackingMessagePayload? = null
) : Serializable
