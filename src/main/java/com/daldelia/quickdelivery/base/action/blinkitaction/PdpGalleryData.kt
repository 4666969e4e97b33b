/*
 * Gallery state Gson maps from image_urls and position; imageUrls is a var, so the list can be
 * swapped later.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PdpGalleryData(
    @SerializedName("image_urls")
    @Expose
    var imageUrls: List<String>,
    @SerializedName("position")
    @Expose
    val position: Int
) : Serializable
