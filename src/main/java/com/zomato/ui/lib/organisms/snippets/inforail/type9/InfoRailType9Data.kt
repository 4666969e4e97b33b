/*
 * Holds the JSON fields for one info rail card: title, subtitle, image, an optional bottom title
 * and button, a bottom separator config, a background gradient and a border colour. Gson fills
 * each field from its serialized key. InfoRailType9View.setData reads the fields to bind the card.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvDataMarker

/**
 * Only bgGradient has no default, so a Kotlin caller must pass it, even as null. Every other field
 * defaults to null.
 */
class InfoRailType9Data(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("bottom_title") @Expose val bottomTitle: TextData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData?,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null
): UniversalRvData, RvDataMarker
