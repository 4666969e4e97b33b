package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model of an image offset: vertical is the fraction of the image's height it is shifted by.
 */
class ImageOffsetRatio(
    @SerializedName("vertical") @Expose val vertical: Float? = null
) : Serializable
