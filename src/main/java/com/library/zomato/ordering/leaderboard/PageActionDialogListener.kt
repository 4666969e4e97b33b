package com.library.zomato.ordering.leaderboard

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Runs the click action of the button tapped on the leaderboard's page-load alert, the way the
 * page-load action itself is dispatched.
 */
internal class PageActionDialogListener(private val fragment: LeaderBoardFragment) : (ButtonData) -> Unit {
    override fun invoke(buttonData: ButtonData) {
        buttonData.clickAction?.let {
            ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                clickAction = it,
                context = fragment.requireContext(),
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }
}
