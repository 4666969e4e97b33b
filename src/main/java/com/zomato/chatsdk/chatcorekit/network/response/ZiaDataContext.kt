/*
 * Wraps a response context object that carries only the numeric cancel_reason, which is null when
 * the key is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaDataContext(

    @SerializedName("cancel_reason")
    @Expose
    val cancel_reason: Int?

) : Serializable
