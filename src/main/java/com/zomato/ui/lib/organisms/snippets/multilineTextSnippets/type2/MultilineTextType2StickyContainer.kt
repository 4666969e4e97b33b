/*
 * Holds the content of one sticky container shown above or below the snippet's items: a title,
 * three subtitle lines, an image, a button and a background colour, each read from its JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Only title, subtitle and image are exposed through the holder interfaces, so callers reach
 * subtitle2Data, subtitle3Data, button and bgColor directly. Java serialization succeeds only if
 * every non-null field's class is itself serializable.
 */
data class MultilineTextType2StickyContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : ImageDataHolder, HasTitleData, SubtitleDataHolder, Serializable
