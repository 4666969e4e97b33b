package com.zomato.chatsdk.activities

import android.view.View
import java.lang.ref.WeakReference

/**
 * What a callback screen answers about itself: the conversation it shows, whether its window is
 * loaded, and a restart of its flow; plus the view-attached and timer-tick hooks of its views.
 */
interface CallbackScreenInteraction {
    fun getConversationId(): String?

    fun isCallbackActive(): Boolean

    fun restartCallback()

    fun onViewAttached(position: Any?, view: WeakReference<View?>)

    fun onTimerTick(time: Long)
}
