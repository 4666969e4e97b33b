/*
 * Holds the parsed content of one image-text snippet: a title, subtitle, image, bottom button and
 * background colour, which Gson reads from the JSON keys named in each SerializedName. The view in
 * this package binds it field by field, and list code sees it through UniversalRvData and the
 * holder interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type48

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageTitleSubtitleHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * bgColor is the only var, so a holder can replace the background after parsing; data-class
 * equality covers all five fields.
 */
data class V2ImageTextSnippetDataType48(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
) : BaseSnippetData(), RadiusConfigHolder, ImageTitleSubtitleHolder, UniversalRvData, Marker2, BackgroundColorHolder
