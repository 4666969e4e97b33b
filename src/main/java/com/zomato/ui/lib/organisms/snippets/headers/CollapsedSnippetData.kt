/*
 * Gson model holding only an optional image, read from the "image" key and exposed as
 * collapsedImage.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class CollapsedSnippetData(
    @Expose @SerializedName("image") val collapsedImage: ImageData?
) : Serializable
