/*
 * Layout data for type bg_layout_type_5: an ImageData read from the lottie key, an optional delay,
 * and a mutable shouldPlayLottie flag with no JSON mapping.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

data class BGLayoutType5Data(
    @SerializedName("lottie")
    @Expose
    val image: ImageData? = null,
    @SerializedName("delay")
    @Expose
    val delay: Long? = null,
    var shouldPlayLottie: Boolean? = null
) : HeaderFooterUtilsData()
