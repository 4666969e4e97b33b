/*
 * Gson model for the first reward state, holding a title, a center image, a progress container
 * snippet, and an increment text with a numeric value; every field is nullable, so keys missing
 * from the JSON stay null.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetDataType47

/**
 * Built by HCRewardsStateDataDeserializer when the state type is STATE_1; JSON names differ from
 * property names, so progress_increment_value fills progressFinalValue.
 */
data class HCRewardState1Data(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("center_image") val image: ImageData? = null,
    @Expose @SerializedName("progress_container") val progressData: V3ImageTextSnippetDataType47? = null,
    @Expose @SerializedName("progress_increment_text") val progressFinalText: TextData? = null,
    @Expose @SerializedName("progress_increment_value") val progressFinalValue: Long? = null
): BaseTrackingData()
