/*
 * Routes toolbar button taps back to the host activity: while that activity is still live, it runs
 * the button's click action and then dispatches a "tap" tracking event for the same data.
 */
package com.zomato.gamification.trivia.generic

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaToolbar

class ToolbarTapHandler(val activity: TriviaGenericActivity) : TriviaToolbar.Interaction {
    override fun onButtonClick(view: View, buttonData: TriviaButtonData?) {
        // If the activity is finishing or destroyed, the tap neither runs the action nor gets
        // tracked.
        if (activity.isFinishing || activity.isDestroyed) return
        GamificationUtils.handleActionData(activity, buttonData?.clickActionData, null)
        UIKitTrackingDispatcher.dispatchAllTrackingData(buttonData, "tap", null, null, null)
    }
}
