/*
 * Holds the Gson-parsed content of one image-text snippet: optional title and subtitle text, a
 * main image, a smaller top image, a background colour and a flag for centring the text. Each
 * property carries @Expose and an explicit JSON key, so it maps to that key rather than to its
 * Kotlin name.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Every field defaults to null, so a missing JSON key leaves it absent; V3ImageTextSnippetView
 * hides the matching child for each null image or text, and bgColor is a var so it can be
 * reassigned after parsing.
 */
data class V3ImageTextSnippetDataType14(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("should_center_content") val shouldCenterContent: Boolean? = null
) : BaseSnippetData(),
    BackgroundColorHolder,
    UniversalRvData,
    HasTitleData,
    BgColorProvider,
    Marker2
