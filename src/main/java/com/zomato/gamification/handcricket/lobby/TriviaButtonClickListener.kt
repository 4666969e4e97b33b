/*
 * Toolbar button handler that forwards the button's click action to the lobby view model and
 * dispatches its tap tracking.
 */
package com.zomato.gamification.handcricket.lobby

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaToolbar

class TriviaButtonClickListener(private val fragment: HCLobbyFragment?) : TriviaToolbar.Interaction {
    override fun onButtonClick(view: View, buttonData: TriviaButtonData?) {
        // Both steps run only while the fragment is added and its activity is neither finishing
        // nor destroyed; otherwise the click is ignored.
        fragment?.let { ref0 ->
            val live = if (ref0.isAdded) ref0 else null
            live?.activity?.let { ref1 ->
                if (!ref1.isFinishing && !ref1.isDestroyed) {
                    // A null buttonData passes a null click action.
                    ref0.viewModel?.handleActionItemData(
                        buttonData?.clickActionData,
                        null
                    )
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                        buttonData,
                        "tap",
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }
}
