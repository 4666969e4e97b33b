/*
 * Holds an optional cross-fade switch and duration read from JSON, and passes both unchanged,
 * nulls included, to the image loader's own CrossFadeConfig.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CrossFadeConfig(

    @SerializedName("is_enabled")
    @Expose
    val isEnabled: Boolean? = null,

    @SerializedName("duration")
    @Expose
    val duration: Int? = null
) : Serializable {

    fun toImageLoaderCrossFadeConfig(): com.zomato.zimageloader.CrossFadeConfig {
        return com.zomato.zimageloader.CrossFadeConfig(isEnabled, duration)
    }
}
