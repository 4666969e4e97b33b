/*
 * Content of a card segment: a nullable list of key-value rows plus a margin kept as a raw,
 * unparsed string.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaBotCardSegmentContentResponse(
    @SerializedName("items") @Expose val items: List<ZiaBotCardSegmentContentItemResponse>?,
    @SerializedName("margin") @Expose val margin: String?
) : Serializable
