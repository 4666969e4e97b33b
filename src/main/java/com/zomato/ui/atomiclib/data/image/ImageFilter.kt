package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A filter drawn over an image, such as "grayscale", with its amount as the server sends it.
 */
class ImageFilter(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("amount") @Expose val amount: String? = null,
) : Serializable
