package com.zomato.gamification

import android.app.Activity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.util.HashMap

/**
 * What the host app supplies to the gamification screens: the user's location as request params,
 * the resolution of click actions, and start/stop of the host's own tracking.
 */
interface IGamificationClientHandler {
    fun getLocationParams(): HashMap<String, Any>

    fun handleActionItem(activity: Activity, item: ActionItemData, callback: ActionCallback?)

    fun onStart()

    fun onStop()
}
