/*
 * A bot card read from JSON: an optional header, an ordered list of segments and optional media;
 * every field, including the segment list, may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZiaBotCardResponse(
    @SerializedName("header") @Expose val header: TextData?,
    @SerializedName("segments") @Expose val segments: List<ZiaBotCardSegmentResponse>?,
    @SerializedName("media") @Expose val media: BotMediaBubbleData?
) : Serializable
