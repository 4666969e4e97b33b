/*
 * Describes the rewards page that Gson decodes: toolbar data, a list of reward states, a
 * completion action, and a background image or gradient. The tracking fields come from
 * BaseTrackingData.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves it null. The rewards
 * list can be filled from either "rewards" or "rewards_v2".
 */
data class HCRewardsResponse(
    @Expose
    @SerializedName("navigation_data")
    val toolbarData: TriviaToolbarData? = null,

    @Expose
    @SerializedName(value = "rewards", alternate = ["rewards_v2"])
    val rewards: List<HCRewardStateData>? = null,

    @Expose
    @SerializedName("completion_action")
    val completionAction: ActionItemData? = null,

    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,

    @Expose
    @SerializedName("bg_gradient")
    val bgGradient: GradientColorData? = null,
): BaseTrackingData() {
    /**
     * Lists only the five declared fields, so inherited tracking data never shows up in logs.
     */
    override fun toString(): String {
        return "HCRewardsResponse(toolbarData=$toolbarData, rewards=$rewards, completionAction=$completionAction, bgImage=$bgImage, bgGradient=$bgGradient)"
    }
}
