/*
 * Describes a restaurant card made of a top image, background image, title, right image,
 * background colour, vertical subtitles and bottom tiles. Gson fills it from JSON through the
 * serialized names, and V2RestaurantCardView renders it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * verticalSubtitles satisfies VerticalSubtitleCardData, and the view reads it through that
 * interface. bottomItems may hold several tiles, but the view binds only the one at index 0.
 */
class V2RestaurantCardDataType7(
    @Expose @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("vertical_subtitles") override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @Expose @SerializedName("bottom_items") val bottomItems: List<ImageTitleWithGradientData>? = null
) : BaseSnippetData(), 
    UniversalRvData,
    BackgroundColorHolder,
    VerticalSubtitleCardData
