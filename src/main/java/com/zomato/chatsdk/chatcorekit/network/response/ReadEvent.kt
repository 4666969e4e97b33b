/*
 * One read receipt parsed from JSON: which client and user read, the user's name and photo, and a
 * Long timestamp. Every field is nullable, so Gson leaves missing keys null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadEvent(
    @SerializedName("clientId") @Expose val clientId: Int?,
    @SerializedName("userId") @Expose val userId: String?,
    @SerializedName("userName") @Expose val userName: String?,
    @SerializedName("photoUrl") @Expose val photoUrl: String?,
    @SerializedName("timestamp") @Expose val timestamp: Long?) : Serializable
