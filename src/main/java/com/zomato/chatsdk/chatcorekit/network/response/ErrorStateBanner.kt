/*
 * Serializable Gson model pairing a status string with the banner that disables sending messages.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The status arrives as free text.
 */
data class ErrorStateBanner(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("banner") val banner: DisableSendMessageBannerData?
) : Serializable {
    companion object {
        /**
         * The one status value this class names, for comparison against status.
         */
        const val VISIBLE = "visible"
    }
}
