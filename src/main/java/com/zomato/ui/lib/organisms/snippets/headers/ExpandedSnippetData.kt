/*
 * Gson model nesting a BottomContainer beside an image and a background colour. Only bgColor has a
 * default, so Kotlin callers must pass the image and container, even if as null.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class ExpandedSnippetData(
    @Expose @SerializedName("image") val expandedImage: ImageData?,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer?,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
