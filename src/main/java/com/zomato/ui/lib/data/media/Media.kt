package com.zomato.ui.lib.data.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A piece of media of some type ("image", "video", "lottie"); mediaData holds the model of that
 * type (ImageData, NetworkVideoData, AnimationData), or null for a type the app does not know.
 */
@JsonAdapter(MediaJsonDeserializer::class)
class Media(
    @SerializedName("type") @Expose val type: String? = null,
    data: Any? = null
) : Serializable {
    val mediaData: Any? = data
}
