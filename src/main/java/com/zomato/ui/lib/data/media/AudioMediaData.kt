package com.zomato.ui.lib.data.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Payload of a media of type "audio": the url of the clip to play.
 */
data class AudioMediaData(
    @SerializedName("url") @Expose
    val url: String? = null
) : Serializable
