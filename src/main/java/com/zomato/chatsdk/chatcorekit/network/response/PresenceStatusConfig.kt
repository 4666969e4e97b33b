/*
 * Gson-mapped model holding two nullable integers from the JSON keys "offline" and "online";
 * Java-serializable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PresenceStatusConfig(
    @SerializedName("offline") @Expose val offline: Int?,
    @SerializedName("online") @Expose val online: Int?
) : Serializable
