/*
 * Gson-mapped colours, one per message delivery status: read, sent, delivered, failed and sending.
 * Each is nullable, so a status left out of the JSON has no colour here.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class StatusIconColor(
    @Expose @SerializedName("read") val read: ColorData?,
    @Expose @SerializedName("sent") val sent: ColorData?,
    @Expose @SerializedName("delivered") val delivered: ColorData?,
    @Expose @SerializedName("failed") val failed: ColorData?,
    @Expose @SerializedName("sending") val sending: ColorData?
) : Serializable
