/*
 * Sends receipt events under the key events, as string-keyed maps nested two deep that end in
 * lists of strings.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReceiptsEventsBody(
        @Expose
        @SerializedName("events")
        val eventsMap: Map<String,Map<String, List<String>>>
) : Serializable
