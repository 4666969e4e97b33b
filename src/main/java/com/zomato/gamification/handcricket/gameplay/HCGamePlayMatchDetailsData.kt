/*
 * Holds a hand cricket match's details as Gson reads them from JSON: status, game id, postback
 * params, match states, left and right animations, center images and image URLs to precache.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class HCGamePlayMatchDetailsData(
    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("game_id")
    val matchId: String? = null,

    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,

    @Expose
    @SerializedName("states")
    val states: ArrayList<HCGamePlayMatchState>? = null,

    @Expose
    @SerializedName("left_animations")
    val leftAnimations: ArrayList<AnimationData>? = null,

    @Expose
    @SerializedName("right_animations")
    val rightAnimations: ArrayList<AnimationData>? = null,

    @Expose
    @SerializedName("center_images")
    val centerImages: ArrayList<ImageData>? = null,

    @Expose
    @SerializedName("config_images")
    var imagePrecacheURLs: List<String>?,

    val secondaryImage: ImageData? = null

) : BaseTrackingData()
