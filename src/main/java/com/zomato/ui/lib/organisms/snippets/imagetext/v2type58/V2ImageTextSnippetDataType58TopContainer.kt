/*
 * Upper section of the card: an image and a title, drawn with their own border, corner radius and
 * background colour. These are separate from the card-level fields of the same names.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Only cornerRadius and bgColor are var, so they can be reassigned after parsing. borderWidth is a
 * Float and is null when the JSON omits it.
 */
data class V2ImageTextSnippetDataType58TopContainer(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_width") val borderWidth: Float? = null
) : Serializable, HasImageData, HasTitleData, BackgroundColorHolder
