/*
 * Holds one Gson-read block of optional settings: an id, a background colour, title text and image
 * settings; each field stays null when its JSON key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ExpandConfig(
    @SerializedName("id")
    @Expose
    val id: String? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("images_config")
    @Expose
    val imagesConfig: CategorySmallImageConfig? = null

): Serializable
