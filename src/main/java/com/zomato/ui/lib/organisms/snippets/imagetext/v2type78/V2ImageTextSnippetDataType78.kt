/*
 * Carries the content of one type-78 image-text snippet as parsed from JSON, plus a mutable
 * quantity that the snippet view copies into its stepper on each bind. Every field is optional and
 * defaults to null, so a missing key leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type78

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.MetadataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker

/**
 * JSON keys map to fields by SerializedName, for example subtitle1 to subtitleData and image2 to
 * image2Data; metadata and quantity carry no Gson annotations, and quantity starts at 0.
 */
class V2ImageTextSnippetDataType78(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("image2") val image2Data: ImageData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("id") override val id: String? = null,
    override val metadata: Any? = null,
    var quantity: Int = 0
) : BaseSnippetData(), ImageDataHolder, TitleSubtitleDataHolder, UniversalRvData, RvItemMarker, Identifiable, MetadataHolder
