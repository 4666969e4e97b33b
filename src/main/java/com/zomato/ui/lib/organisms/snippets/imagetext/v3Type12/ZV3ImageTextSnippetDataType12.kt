package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Item card with a title, six subtitles, a bottom text, three images, a top-left tag on the image,
 * ratings and a stepper. Texts are view-ready ZTextData. quantity is the count in the cart; it is
 * copied into the stepper on each bind.
 */
data class ZV3ImageTextSnippetDataType12(
    @SerializedName("id") @Expose override val id: String? = null,
    val title1Data: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val subtitle5Data: ZTextData? = null,
    val subtitle6Data: ZTextData? = null,
    val bottomTextData: ZTextData? = null,
    @SerializedName("image1") @Expose val image1Data: ImageData? = null,
    @SerializedName("image2") @Expose val image2Data: ImageData? = null,
    @SerializedName("right_image") @Expose val rightImageData: ImageData? = null,
    @SerializedName("image_top_left_tag") @Expose val imageTopLeftTag: TagData? = null,
    @SerializedName("rating_snippet_item") @Expose val ratingSnippetItem: RatingSnippetItemData? = null,
    @SerializedName("rating_snippets") @Expose val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("stepper") @Expose val stepperData: StepperData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("quantity") @Expose
    @set:JvmName("assignQuantity")
    var quantity: Int = 0
) : BaseSnippetData(), UniversalRvData, Identifiable {

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }
}
