/*
 * Describes a restaurant card as parsed by Gson: background media, an image, a rating container,
 * lists of info items and bottom items with their config, a corner radius and an accessibility
 * description. ZV2ResCardData13.setFromNetworkData copies every one of these fields into the
 * display model.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData

/**
 * Most fields are read-only and carry Gson annotations. cornerRadius and bottomContainerWidth are
 * vars, and bottomContainerWidth has no Gson annotations.
 */
data class V2RestaurantCardDataType13(
    @SerializedName("bg_media") @Expose val bgMedia: Media? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("rating_container") @Expose val ratingContainerData: RatingContainerData? = null,
    @SerializedName("info_items") @Expose val infoItems: List<InfoItemData>? = null,
    @SerializedName("bottom_items") @Expose val bottomItems: List<ImageTitleWithGradientData>? = null,
    @SerializedName("bottom_items_config") @Expose val bottomItemsConfigData: BottomItemsConfigData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
    var bottomContainerWidth: Int? = null,
    @SerializedName("content_description") @Expose val contentDescription: AccessibilityVoiceOverData? = null
) : BaseSnippetData(), UniversalRvData, ImageDataProvider
