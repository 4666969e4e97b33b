/*
 * Gson model for an image-timer container: a title, three subtitles, a tag and an image, each
 * optional and null by default. Through TitleSubtitleDataHolder and ImageDataHolder, shared code
 * can read the title, subtitle and image without knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * subtitleData is read from the JSON key subtitle1, in line with the numbering of subtitle2 and
 * subtitle3.
 */
data class ImageTimerSnippetType1ContainerData (
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @Expose
    @SerializedName("tag")
    val tag: TagData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null
) : UniversalRvData, TitleSubtitleDataHolder, ImageDataHolder {
}
