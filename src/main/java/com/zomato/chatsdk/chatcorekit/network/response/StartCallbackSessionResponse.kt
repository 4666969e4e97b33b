/*
 * Gson-mapped response holding the started callback session; a missing "session" key leaves it
 * null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StartCallbackSessionResponse(
    @SerializedName("session")
    @Expose
    val session: CallbackSession?
) : Serializable
