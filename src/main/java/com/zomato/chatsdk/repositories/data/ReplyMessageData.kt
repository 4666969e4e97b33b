package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The message being replied to, as stored with a queued or failed message: enough to rebuild its
 * preview without the original.
 */
data class ReplyMessageData(
    @Expose @SerializedName("internalMessageId") val internalMessageId: String? = null,
    @Expose @SerializedName("ownerClientId") val ownerClientId: String? = null,
    @Expose @SerializedName("ownerId") val ownerId: String? = null,
    @Expose @SerializedName("ownerName") val ownerName: String? = null,
    @Expose @SerializedName("leftIconCode") val leftIconCode: String? = null,
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("thumbImage") val thumbImage: String? = null,
) : Serializable
