/*
 * Fills the lobby fragment's title and subtitle from a bottom-container payload, marks the winner
 * overlay as shown, fills the button's progress and clears the view model's main handler queue.
 */
package com.zomato.gamification.trivia.lobby

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ApplyBottomContainerRunnable(
    private val activity: FragmentActivity?,
    private val fragment: TriviaLobbyFragment,
    private val container: TriviaBottomContainer
) : Runnable {
    override fun run() {
        // Returns early when the activity is null, finishing or destroyed, so no view is touched
        // after teardown.
        activity?.takeIf { !it.isFinishing and !it.isDestroyed } ?: return
        // Falls back to the sushi_white resource when the container color can't be resolved; the
        // title and subtitle share this one color.
        val bg = ViewUtils2.resolveColorWithTransparency(activity, container.bgColor)
            ?: ContextCompat.getColor(activity, R.color.sushi_white)
        fragment.titleView?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(it, ZTextData.create(24, container.titleData))
        }
        fragment.titleView?.setBackgroundColor(bg)

        fragment.subTitleView?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(it, ZTextData.create(13, container.subTitleData))
        }
        fragment.subTitleView?.setBackgroundColor(bg)

        fragment.viewModelLobby.winnerOverlayShown = true
        fragment.button?.setProgress(100f)

        fragment.viewModelLobby.mainHandler.apply {
            // Passing null removes every callback and message queued on this handler, not only
            // those posted for this container.
            removeCallbacksAndMessages(null)
        }
    }
}
