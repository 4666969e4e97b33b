package com.zomato.gamification.trivia.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.models.TriviaBaseResponse
import com.zomato.gamification.trivia.models.TriviaPollingData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * The lobby page: the game's timestamps (server clock), the pages shown before and after the
 * result, polling setup and the animations. A status of "success" marks a usable body.
 */
data class TriviaLobbyResponseModel(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("navigation_data") override val toolbarData: TriviaToolbarData? = null,
    @Expose @SerializedName("results") override val results: List<GamificationSnippetResponseData>? = null,
    @Expose @SerializedName("video") val videoData: NetworkVideoData? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("game_start_timestamp") val gameStartTimestamp: Long? = null,
    @Expose @SerializedName("game_end_timestamp") val gameEndTimestamp: Long? = null,
    @Expose @SerializedName("pre_game_timestamp") val preGameTimestamp: Long? = null,
    @Expose @SerializedName("current_time_stamp") val currentServerTimestamp: Long? = null,
    @Expose @SerializedName("should_use_akamai") val shouldUseAkamai: Boolean? = null,
    @Expose @SerializedName("pre_result_config") val preResultConfig: TriviaResultConfig? = null,
    @Expose @SerializedName("post_result_config") val postResultConfig: TriviaResultConfig? = null,
    @Expose @SerializedName("polling_data") val pollingData: TriviaPollingData? = null,
    @Expose @SerializedName("overlay_animation") val overlayAnimationData: AnimationData? = null,
    @Expose @SerializedName("animation") val countDownAnimation: AnimationData? = null,
    @Expose @SerializedName("bottom_container") override val bottomSectionData: TriviaBottomContainer? = null
) : BaseTrackingData(), TriviaBaseResponse
