package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Data of HeaderSnippetType11View: a background image, a foreground image and the animation shown
 * below them.
 */
data class HeaderSnippetDataType11(
    @Expose @SerializedName("bg_image")
    val bgImageData: ImageData? = null,
    @Expose @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose @SerializedName("bottom_image")
    val bottomImage: ImageData? = null
) : BaseSnippetData(), UniversalRvData
