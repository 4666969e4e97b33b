package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The identity the user is currently sending as, shown as the owner name on outgoing bubbles.
 */
data class SendingMessageClientData(
    @Expose @SerializedName("clientId") val clientId: Int?,
    @Expose @SerializedName("ownerName") val ownerName: String?,
) : Serializable
