/*
 * Pairs an optional image with an optional title and serves as one bottom item of
 * HeaderSnippetType1Data.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Because of Serializable, any non-null image and title must themselves be serializable at
 * runtime.
 */
data class ImageTextData(
        @SerializedName("image")
        @Expose
        override val imageData: ImageData? = null,

        @SerializedName("title")
        @Expose
        override val titleData: TextData? = null
):HasImageData,HasTitleData,Serializable
