package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A participant's "presence" object: the current online status (as the MQTT last-seen event
 * carries it) and the pub/sub topic that presence updates arrive on.
 */
class Presence(
    @SerializedName("currentStatus") @Expose val currentStatus: MqttLastSeenEvent? = null,
    @SerializedName("presencePubsubInfo") @Expose val presencePubsubInfo: PubsubInfo? = null
) : Serializable
