/*
 * Adds a Gson-mapped bitmap string to ImageData for use as a video thumbnail.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

class VideoThumbnailData(
    @SerializedName("bitmap")
    @Expose
    var bitmap: String? = null
) : ImageData("")
