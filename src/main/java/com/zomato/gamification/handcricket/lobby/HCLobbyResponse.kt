/*
 * Holds the parsed lobby page payload. Gson fills it from the JSON keys named in each
 * @SerializedName: toolbar, header, snippet items, blockers, background images, image URLs and
 * gradient. It extends BaseTrackingData, so header data can be passed straight to the tracking
 * dispatcher.
 */
package com.zomato.gamification.handcricket.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerItemData

data class HCLobbyResponse(
    @SerializedName("navigation_data") @Expose val toolbarData: TriviaToolbarData? = null,
    @SerializedName("header_data") @Expose val headerData: HCLobbyHeaderData? = null,
    @SerializedName("items") @Expose val items: List<GamificationSnippetResponseData>? = null,
    @SerializedName("blocker_items") @Expose val blockerItems: List<BlockerItemData>? = null,
    @SerializedName("background_images") @Expose val backgroundImages: List<ImageData>? = null,
    @SerializedName("config_images") @Expose var imagePrecacheURLs:List<String>?=null,
    @SerializedName("bg_gradient") @Expose var bgGradient: GradientColorData?=null,
    val secondaryImage: ImageData? = null,
) : BaseTrackingData()
