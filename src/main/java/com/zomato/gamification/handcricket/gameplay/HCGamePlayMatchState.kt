/*
 * Holds the layout state of one hand-cricket match screen as read from JSON: background and centre
 * images, side and bottom animations, left, right, centre and bottom containers, a tooltip, a
 * bottom button, a refresh timeout, a new-ball flag and an overlay alpha.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class HCGamePlayMatchState(
    @Expose
    @SerializedName("top_bg_image")
    val topBgImage: ImageData? = null,

    @Expose
    @SerializedName("bottom_bg_image")
    val bottomBgImage: ImageData? = null,

    @Expose
    @SerializedName("top_image")
    var topCenterImage: ImageData? = null,

    @Expose
    @SerializedName("center_image")
    var centerImage: ImageData? = null,

    @Expose
    @SerializedName("center_animation")
    val centerAnimation: AnimationData? = null,

    @Expose
    @SerializedName("left_animation")
    var leftAnimation: AnimationData? = null,

    @Expose
    @SerializedName("right_animation")
    var rightAnimation: AnimationData? = null,

    @Expose
    @SerializedName("bottom_animation")
    val bottomAnimation: AnimationData? = null,

    @Expose
    @SerializedName("top_left_images")
    val topLeftImages: ArrayList<ImageData>? = null,

    @Expose
    @SerializedName("top_right_images")
    val topRightImages: ArrayList<ImageData>? = null,

    @Expose
    @SerializedName("bottom_images")
    val bottomImages: ArrayList<BottomImageData>? = null,

    @Expose
    @SerializedName("bottom_text_container")
    val bottomTextContainer: ContainerData? = null,

    @Expose
    @SerializedName("alternate_bottom_text_container")
    val alternateBottomTextContainer: ContainerData? = null,

    @Expose
    @SerializedName("left_container")
    val leftContainer: LeftRightContainer? = null,

    @Expose
    @SerializedName("right_container")
    val rightContainer: LeftRightContainer? = null,

    @Expose
    @SerializedName("center_container")
    val centerContainer: CenterContainer? = null,

    @Expose
    @SerializedName("refresh_timeout")
    val refreshTimeout: Float? = null,

    @Expose
    @SerializedName("tooltip")
    val tooltip: ZTooltipDataContainer? = null,

    @Expose
    @SerializedName("bottom_button")
    val bottomButton: GameButtonDataType1? = null,

    @Expose
    @SerializedName("new_ball")
    val newBall: Boolean? = null,

    @Expose
    @SerializedName("overlay_alpha")
    val overlayAlpha: Float? = null

): BaseTrackingData()
