/*
 * Fallback payload carrying a status string, an MQTT tracking message and page data; any of the
 * three may be null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CrystalFallbackResponse(

    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("mqtt_data")
    @Expose
    val mqttData: MqttCrystalTrackingMessage? = null,

    @SerializedName("crystal_data")
    @Expose
    val crystalV2Data: CrystalResponseV2? = null
): Serializable
