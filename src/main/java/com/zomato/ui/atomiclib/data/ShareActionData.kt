/*
 * Carries what a share action needs, as parsed by Gson: text, a link, an image given as a URL or
 * as ImageData, a flag to skip cropping, and tracking entries.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * No parameter has a default, so each one must be passed.
 */
class ShareActionData(
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("url") val url: String?,
    @Expose @SerializedName("image_url") val imageUrl: String?,
    @Expose @SerializedName("image") val image: ImageData?,
    @Expose @SerializedName("no_crop") val shouldSkipImageCrop: Boolean?,
    @Expose @SerializedName("tracking_data") val trackingData: List<TrackingData>?
) : ActionData
