/*
 * Gson model for the second reward state: an animated image, a bottom game button, a title and top
 * title, a center image and a coupon snippet, all optional.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40

/**
 * Built by HCRewardsStateDataDeserializer when the state type is STATE_2; renaming a
 * SerializedName key means payloads using the old key leave that field null.
 */
data class HCRewardState2Data(
    @Expose @SerializedName("animated_image") val animatedImage: ImageData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: GameButtonDataType1? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("top_title") val topTitle: TextData? = null,
    @Expose @SerializedName("center_image") val centerImage: ImageData? = null,
    @Expose @SerializedName("coupon_data") val couponData: V2ImageTextSnippetDataType40? = null
): BaseTrackingData()
