/*
 * Describes an image message read from JSON: its storage bucket and key, a caption, pixel width
 * and height, and a URL. Each field is null when the response omits it.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImageMessageData (
    @Expose @SerializedName("bucket") val bucket:String?,
    @Expose @SerializedName("caption") val caption:String?,
    @Expose @SerializedName("height") val height:Int?,
    @Expose @SerializedName("key") val key:String?,
    @Expose @SerializedName("width") val width:Int?,
    @Expose @SerializedName("url") val url:String?
) : Serializable
