/*
 * Handles toolbar button taps on the rewards screen. The button's click action goes to the
 * fragment's handleActionItem, and a "tap" tracking event is sent. Nothing happens if the fragment
 * is null or not added, or if its activity is null, finishing or destroyed.
 */
package com.zomato.gamification.handcricket.rewards

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaToolbar

class RewardsToolbarClickListener(private val rewardsFragment: HCRewardsFragment?): TriviaToolbar.Interaction {
    override fun onButtonClick(view: View, data: TriviaButtonData?) {
        rewardsFragment?.let {
            if (it.isAdded) {
                val activity = it.activity ?: return
                // Only act while the hosting activity is still alive
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // A null data passes a null click action.
                    it.handleActionItem(it, data?.clickActionData)
                    UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
                }
            }
        }
    }
}
