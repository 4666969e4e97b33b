/*
 * One key-value row inside a card segment, with both sides carried as TextData and either side
 * possibly null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZiaBotCardSegmentContentItemResponse(
    @SerializedName("key") @Expose val key: TextData?,
    @SerializedName("value") @Expose val value: TextData?
) : Serializable
