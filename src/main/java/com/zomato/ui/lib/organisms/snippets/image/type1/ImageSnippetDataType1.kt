/*
 * Holds up to three images for one row, read by Gson from the "image", "left_image" and
 * "right_image" keys. Any of them may be absent and stay null.
 */
package com.zomato.ui.lib.organisms.snippets.image.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

class ImageSnippetDataType1: BaseSnippetData(), UniversalRvData, Marker2 {
    @SerializedName("image")
    @Expose
    val image: ImageData? = null

    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null

    @SerializedName("right_image")
    @Expose
    val rightImage: ImageData? = null
}
