/*
 * Handles taps on trivia toolbar buttons by passing the button's click action to the fragment's
 * view model and then sending "tap" tracking for the button.
 */
package com.application.zomato.zplv2.view

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaToolbar

class ZPLTriviaClickListener(
    private val fragment: ZPLMatchFragment,
) : TriviaToolbar.Interaction {
    override fun onButtonClick(
        view: View,
        triviaButtonData: TriviaButtonData?,
    ) {
        // Taps are dropped silently unless the fragment is added and its activity is neither
        // destroyed nor finishing, so no action runs on a dead screen.
        fragment.takeIf { it.isAdded }?.activity?.let {
            if (it.isDestroyed.not() && it.isFinishing.not()) {
                fragment.viewModel?.handleActionItemData(triviaButtonData?.clickActionData, null)
                UIKitTrackingDispatcher.dispatchAllTrackingData(triviaButtonData, "tap", null, null, null)
            }
        }
    }
}
