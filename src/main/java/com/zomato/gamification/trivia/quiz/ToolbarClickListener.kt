/*
 * Routes taps on toolbar buttons by button id after tracking each tap. The "mute_unmute" id flips
 * the view model's timerStarted flag, mutes or unmutes the progress view's player to match and
 * swaps the button icon. The "skip_video" id moves playback forward to the configured skip point,
 * and any other id runs the button's click action against the fragment's activity.
 */
package com.zomato.gamification.trivia.quiz

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaButtonView
import com.zomato.gamification.trivia.views.TriviaToolbar
import java.util.concurrent.TimeUnit

/**
 * Listener to handle clicks on the Toolbar items.
 */
class ToolbarClickListener(val fragment: TriviaQuizFragment) : TriviaToolbar.Interaction {
    override fun onButtonClick(view: View, data: TriviaButtonData?) {
        UIKitTrackingDispatcher.track(data, "tap", null, null, null)

        if (data?.id == "mute_unmute") {
            // Here timerStarted being true means muted, and the player follows the flag after it
            // is flipped.
            fragment.viewModel.timerStarted = !fragment.viewModel.timerStarted

            val triviaView = fragment.quizProgressView
            triviaView?.apply {
                if (fragment.viewModel.timerStarted) {
                    interaction?.playerHelper?.mute()
                } else {
                    interaction?.playerHelper?.unmute()
                }
            }

            if (data?.alternateIconData != null) {
                data.shouldShowAlternateIcon = !data.shouldShowAlternateIcon
                (view as? TriviaButtonView)?.takeIf { fragment.toolbar != null }?.setIconData(data)
            }
        } else if (data?.id == "skip_video") {
            // Nothing happens unless both the current second and skipTo are known and playback has
            // not reached skipTo yet; with sec 10 and skipTo 30, syncTimestamp becomes 20000 ms
            // before the server status is fetched.
            val sec: Long? = fragment.viewModel.secondsLiveData.value
            if (sec == null)
                return
            val skipTo: Long = fragment.viewModel.quizConfig?.videoConfig?.skipTo?:return
            if(sec < skipTo) {
                fragment.viewModel.syncTimestamp = TimeUnit.SECONDS.toMillis(skipTo - sec)
                fragment.viewModel.fetchServerStatus()
            }

        } else {
            // Skipped when the fragment is detached or its activity is finishing or destroyed, and
            // a null clickActionData is still passed through.
            fragment.takeIf { it.isAdded }?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { activity ->
                    GamificationUtils.handleActionData(activity, data?.clickActionData, null)
                }
        }
    }
}
