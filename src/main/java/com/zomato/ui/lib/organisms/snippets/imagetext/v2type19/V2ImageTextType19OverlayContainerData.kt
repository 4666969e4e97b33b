package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * Stack of images drawn over the card's image; a tap on it acts on the image at
 * selectedImageIndex.
 */
data class V2ImageTextType19OverlayContainerData(
    @SerializedName("images") @Expose val images: List<ImageData>? = null,
    @SerializedName("selected_image_index") @Expose val selectedImageIndex: Int? = null,
    @SerializedName("tracking_data") @Expose val trackingDataList: List<TrackingData>? = null
) : Serializable
