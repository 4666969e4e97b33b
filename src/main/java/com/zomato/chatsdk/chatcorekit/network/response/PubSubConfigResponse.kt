/*
 * Gson-mapped wrapper grouping three nullable pub/sub settings: an MQTT init config, a presence
 * config and a per-user topic entry read from "userPubSubConfig".
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PubSubConfigResponse(
        @SerializedName("config") @Expose val config: MqttInitConfig?,
        @SerializedName("presence") @Expose val presence: MqttPresenceConfig?,
        @SerializedName("userPubSubConfig") @Expose val userPubSub: PubsubInfo?
    ) : Serializable
