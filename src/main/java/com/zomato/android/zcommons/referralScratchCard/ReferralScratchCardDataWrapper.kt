package com.zomato.android.zcommons.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Gson model of a rewards/scratch card page response; the repo treats it as a success only when
 * status is "success".
 */
data class ReferralScratchCardDataWrapper(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("header") val headerData: ReferralScratchHeaderData? = null,
    @Expose @SerializedName("collapsible_bg_image") val collapsibleBgImage: ImageData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("full_screen_bg_color") val fullScreenBgColor: ColorData? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : Serializable
