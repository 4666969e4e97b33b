/*
 * Describes one image tile: an image, a title and a corner radius, all nullable and read by Gson.
 * cornerRadius is a var, so it can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ContainerData(
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null
) : Serializable
