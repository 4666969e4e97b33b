/*
 * Gson model for how a connecting link looks: a main image, optional top and bottom images, a
 * stretch flag and a gradient.
 */
package com.zomato.ui.lib.data.connectingLink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData

/**
 * Every field defaults to null, so any key missing from the JSON stays null, and imageData also
 * serves as the HasImageData image.
 */
data class ConnectingLinkType1Data(
        @SerializedName("connecting_image") @Expose override val imageData: ImageData? = null,
        @SerializedName("connecting_top_image") @Expose val topImageData: ImageData? = null,
        @SerializedName("connecting_bottom_image") @Expose val bottomImageData: ImageData? = null,
        @SerializedName("should_stretch") @Expose val shouldStretch: Boolean? = null,
        @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null
) : ConnectingLink(), HasImageData
