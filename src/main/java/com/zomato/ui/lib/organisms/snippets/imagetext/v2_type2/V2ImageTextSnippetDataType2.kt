package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * Image and left image with a top and a bottom tag, a rating, a title and vertical subtitles.
 * A tap sends actionitemData; secondaryClickAction is reported with it.
 */
data class V2ImageTextSnippetDataType2(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("image2") @Expose val imageData2: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("vertical_subtitles") @Expose override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("tag1") @Expose val tag1: TagData? = null,
    @SerializedName("tag2") @Expose val tag2: TagData? = null,
    @SerializedName("rating") @Expose val ratingData: RatingData? = null,
    @SerializedName("click_action") @Expose val actionitemData: ActionItemData? = null,
    @SerializedName("secondary_click_action") @Expose val secondaryClickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    var shouldShowSeparator: Boolean? = null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder, VerticalSubtitleCardData
