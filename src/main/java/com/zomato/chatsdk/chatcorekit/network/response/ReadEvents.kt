/*
 * Wraps the list of ReadEvent entries that the JSON carries under the "read" key.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadEvents(
    @SerializedName("read") @Expose
    val readEvents: List<ReadEvent>?
): Serializable
