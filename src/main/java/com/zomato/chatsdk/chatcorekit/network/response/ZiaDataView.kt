/*
 * Describes a view block in a bot reply as a type string, nested content and a status, each left
 * null when its key is missing.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaDataView(

    @SerializedName("type")
    @Expose
    val type: String?,

    @SerializedName("content")
    @Expose
    val content: ZiaViewContent?,

    @SerializedName("status")
    @Expose
    val status: String?

) : Serializable
