/*
 * Replays a login-gated success action by passing it back into GoldActionHandler.handleAction as
 * new tracking data. The restaurant id, gold flag, source and replacement text are copied from the
 * first request, so tracking and "@@" substitution behave the same. A null success action makes
 * invoke do nothing.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.content.Context
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PostLoginAction(
    private val postLoginActionData: ActionItemData?,
    private val context: Context?,
    private val communicator: GoldActionListener?,
    private val data: GoldActionWithTrackingData,
    private val actionData: GoldActionData
) : Function0<Unit> {
    override fun invoke() {
        if (postLoginActionData != null) {
            GoldActionHandler.handleAction(
                context,
                communicator, GoldActionWithTrackingData(
                    data.resId,
                    data.userGold, GoldActionData(
                        postLoginActionData,
                        actionData.source,
                        actionData.replaceWithText
                    )
                )
            )
        }
    }
}
