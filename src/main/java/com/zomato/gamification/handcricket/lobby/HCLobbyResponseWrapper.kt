/*
 * The outer lobby API reply. It carries status and message strings, and the lobby response is
 * nested under "response". Every field defaults to null.
 */
package com.zomato.gamification.handcricket.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HCLobbyResponseWrapper(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("response") @Expose val response: HCLobbyResponse? = null
) : Serializable
