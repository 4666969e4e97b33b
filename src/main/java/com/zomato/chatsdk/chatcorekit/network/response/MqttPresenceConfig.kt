/*
 * Pairs a presence status setting with pub/sub topic details, each optional, read from the
 * statusConfig and topicConfig keys.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttPresenceConfig(
    @SerializedName("statusConfig")
    @Expose
    val statusConfig: PresenceStatusConfig?,
    @SerializedName("topicConfig")
    @Expose
    val topicConfig: PubsubInfo?
) : Serializable
