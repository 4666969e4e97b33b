/*
 * Names a media file by key and content type for a request body.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaFile(@Expose @SerializedName("key") val key: String,
                     @Expose @SerializedName("contentType") val contentType: String) : Serializable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and it has
     * no Expose annotation.
     */
    var mediaUri: String? = null
}
