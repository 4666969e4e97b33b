package com.zomato.gamification

import android.app.Activity
import com.library.zomato.ordering.utils.SelfKeyedEventH
import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.events.KeyedEvent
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

    /** The event the host posts when an order changes; the lobby subscribes to it. */
    fun getOrderingEvent(): KeyedEvent = SelfKeyedEventH

    /** The event the host posts when a scratch card changes; the lobby subscribes to it. */
    fun getScratchCardEvent(): EventKeyProvider = ScratchCardEventSource
}
