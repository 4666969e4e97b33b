/*
 * Gson-mapped data class holding the setup for the game-play screen: the left and right containers
 * and their background gradients, images for the right side, a demo flag and demo config, and
 * click actions for errors and for after a demo.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class HCGamePlayInitModel(
        @SerializedName("left_container") @Expose val leftContainer: LeftRightContainer? = null,
        @SerializedName("right_container") @Expose val rightContainer: LeftRightContainer? = null,
        @SerializedName("left_bg_gradient") @Expose val leftBgGradient: GradientColorData? = null,
        @SerializedName("right_bg_gradient") @Expose val rightBgGradient: GradientColorData? = null,
        @SerializedName("right_images") @Expose val rightImages: ArrayList<ImageData>? = null,
        @SerializedName("is_demo_game") @Expose val isDemoGame: Boolean? = null,
        var demoData: HCGamePlayMatchDetailsData? = null,
        @SerializedName("error_click_action")
        @Expose
        var errorActionItem: ActionItemData? = null,
        @SerializedName("post_demo_click_action")
        @Expose
        var postDemoActionItem: ActionItemData? = null,
        @SerializedName("demo_config")
        @Expose val demoConfig: HCGamePlayMatchState? = null
) : BaseTrackingData()
