/*
 * Holds a list of image-tag items and an optional orientation, read by Gson from the "items" and
 * "orientation" keys and usable as recycler-view data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ImageTagBottomContainer(
    @Expose @SerializedName("items") val items: List<ImageTagBottomContainerItem>? = null,
    @Expose @SerializedName("orientation") var orientation: Orientation? = null
) : UniversalRvData
