/*
 * Maps a lobby Resource into what the screen shows, by the responseType fixed at construction.
 * Type 0 turns the resource status into a progress overlay or an error overlay with a retry. Any
 * other type tracks the page result. On success it also copies event-timeline fields into the view
 * model, preloads two result animations and returns the event timeline; otherwise it returns null.
 */
package com.zomato.gamification.trivia.lobby

import androidx.arch.core.util.Function
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.TriviaTracker
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse

class TriviaLobbyResourceMapper(private val viewModel: TriviaLobbyViewModel, private val responseType: Int) : Function<Any?, Any?> {

    override fun apply(data: Any?): Any? {

        if (responseType == 0) { // Overlay LD
            // data must be a non-null Resource, or the cast throws; the same holds on the other
            // branch.
            data as Resource<*>
            return when (data.status) {
                Resource.Status.SUCCESS -> GamificationUtils.createProgressOverlay(false)
                Resource.Status.LOADING -> GamificationUtils.createProgressOverlay(true)
                Resource.Status.ERROR -> GamificationUtils.createErrorOverlay(
                    1,
                    data.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                ) {
                    // Runs when the error overlay invokes this block: it clears officeLobbyModel
                    // and then calls fetchData.
                    viewModel.officeLobbyModel = null
                    viewModel.fetchData()
                }
            }
        }

        data as Resource<*>
        val eventTimeline = data.data as? TriviaLobbyEventTimelineResponse
        // Tracking runs for every status, including loading and error, and receives null when data
        // is missing or is not an event-timeline response.
        TriviaTracker.trackPageSuccess(eventTimeline)
        return when (data.status) {
            Resource.Status.SUCCESS -> {
                viewModel.animationData = eventTimeline?.countDownAnimation
                viewModel.toolbarData = eventTimeline?.toolbarData
                viewModel.actionItem = eventTimeline?.completionAction
                viewModel.subtitle = eventTimeline?.gameID
                viewModel.quizResultConfig = eventTimeline?.resultConfig
                // Assets at indices 0 and 1 are each passed on; getOrNull yields null for a
                // missing index, so a one-asset list makes the second call receive null.
                TriviaLobbyViewModel.playLottieAnimation(
                    viewModel.quizResultConfig?.assetList?.let { ListUtils2.getOrNull(0, it) }?.animationData?.url
                )
                TriviaLobbyViewModel.playLottieAnimation(
                    viewModel.quizResultConfig?.assetList?.let { ListUtils2.getOrNull(1, it) }?.animationData?.url
                )
                viewModel.lastSyncTime = eventTimeline?.eventDuration
                viewModel.videoConfig = eventTimeline?.videoConfig
                // Returns the nested eventTimeline field rather than the whole response, and null
                // when the response is null.
                eventTimeline?.eventTimeline
            }

            else -> {
                null
            }
        }
    }
}
