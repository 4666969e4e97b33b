/*
 * Holds the JSON data for a type-6 image-text snippet that Gson reads through the @SerializedName
 * keys. Every field is nullable. The image, title and subtitle1 values override the
 * ImageDataHolder and TitleSubtitleDataHolder members, so shared code can read them without
 * knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The JSON key subtitle1 fills subtitleData. The keys subtitle2 to subtitle4 and image2 are extra
 * fields that no shared interface exposes.
 */
data class V2ImageTextSnippetDataType6(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("image2")
    @Expose
    val image2Data: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4")
    @Expose
    val subtitle4Data: TextData? = null,
    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,

    ) : BaseSnippetData(), UniversalRvData, Marker2, ImageDataHolder, TitleSubtitleDataHolder
