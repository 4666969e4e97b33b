/*
 * Holds the trivia lobby's event-timeline payload as a Gson-mapped data class, binding JSON keys
 * such as event_timeline, video_config and total_game_duration to properties. Status, message,
 * navigation data, results and the bottom section are exposed through the TriviaBaseResponse
 * interface.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.util.HashMap

data class TriviaLobbyEventTimelineResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("game_id") val gameID: String? = null,
    @Expose @SerializedName("navigation_data") override val toolbarData: TriviaToolbarData? = null,
    @Expose @SerializedName("animation") val countDownAnimation: AnimationData? = null,
    @Expose @SerializedName("video_config") val videoConfig: TriviaVideoConfig? = null,
    @Expose @SerializedName("event_timeline") val eventTimeline: HashMap<String, TriviaQuizActionData>? = null,
    @Expose @SerializedName("completion_action") val completionAction: ActionItemData? = null,
    @Expose @SerializedName("total_game_duration") val eventDuration: Long? = null,
    @Expose @SerializedName("result_config") val resultConfig: TriviaQuizResultConfig? = null,
    override val results: List<GamificationSnippetResponseData>? = null,
    override val bottomSectionData: TriviaBottomContainer?
) : BaseTrackingData(), TriviaBaseResponse
