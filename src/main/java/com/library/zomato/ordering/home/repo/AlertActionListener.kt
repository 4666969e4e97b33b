package com.library.zomato.ordering.home.repo

import android.content.Context
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.NextActionListener

/**
 * Button handler of an alert opened from a click action: the tapped button's click action is
 * dispatched with the API callback; a button without one only closes the alert.
 */
internal class AlertActionListener(
    private val context: Context?,
    private val apiCallActionListener: ActionCallback?,
    private val nextActionListener: NextActionListener?
) : (ButtonData) -> Unit {

    override fun invoke(buttonData: ButtonData) {
        buttonData.clickAction?.let {
            ZomatoClickActionHandler.dispatchClickAction(
                data = it,
                context = context,
                actionCallback = apiCallActionListener,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }
}
