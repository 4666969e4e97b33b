/*
 * Contract for the host's handler, which receives the actions GamificationUtils.handleActionData
 * forwards, plus start and stop hooks and analytics parameters.
 */
package com.zomato.gamification

import android.app.Activity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.util.HashMap

interface GamificationActionHandler {
    fun handleAction(activity: Activity, actionItemData: ActionItemData, actionCallback: ActionCallback?)

    fun onStart()
    fun onStop()

    fun getAnalyticsParams(): HashMap<String, Any>
}
