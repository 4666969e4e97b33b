/*
 * Holds the JSON-mapped data for a snippet's bottom area: title, subtitle, background color, image
 * and progress bar, all optional.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every property defaults to null, so a payload missing any key still builds an instance; Java
 * serialization of it also requires each non-null nested value to be serializable.
 */
data class V3ImageTextSnippet47BottomContainer(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("progress_bar")
    val progressData: ProgressDataType2? = null,
) : Serializable
