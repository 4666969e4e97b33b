/*
 * Groups a list of StateConfig entries, a crystal type string and an MqttConfig into one payload.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps each field from its snake_case key and leaves it null when the key is absent.
 */
data class StateConfigData(
    @Expose
    @SerializedName("state_config")
    val stateConfig: List<StateConfig>? = null,

    @Expose
    @SerializedName("crystal_type")
    val crystalType: String? = null,

    @Expose
    @SerializedName("mqtt_config")
    val mqttConfig: MqttConfig? = null
): Serializable
