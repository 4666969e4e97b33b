/*
 * Runs one countdown per snippet id and passes each tick to registered listeners. The registry
 * builds a GlobalTimer from an InitModel. The init block starts a Countdown only when more than
 * one second remains, and only started timers are stored, keyed by snippet id. When the countdown
 * finishes, every subscriber is told once, and then the registry entry and its subscriber list are
 * cleared, so a later request for that id builds a new timer.
 */
package com.zomato.ui.lib.utils

import android.os.CountDownTimer
import com.zomato.ui.lib.data.TimerData
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedList

class GlobalTimer(
    timerData: TimerData,
    timerType: Long = defaultInterval,
    snippetId: String
) {

    interface TickListener {
        fun onTick(time: Long, data: TimerData)
        fun onFinish(timerData: TimerData)
    }

    /**
     * Ticks every interval milliseconds; millisInFuture is already in milliseconds when it arrives
     * here.
     */
    class Countdown(interval: Long, private val timer: GlobalTimer, private val data: TimerData, private val snippetId: String, millisInFuture: Long) : CountDownTimer(millisInFuture, interval) {

        /**
         * Subscribers are notified before clearTimer runs, because clearTimer empties this same
         * subscriber list.
         */
        override fun onFinish() {
            timer.subscribers.forEach {
                it.onFinish(data)
            }
            registry.clearTimer(snippetId)
        }

        override fun onTick(millisUntilFinished: Long) {
            timer.subscribers.forEach {
                it.onTick(millisUntilFinished, data)
            }
        }
    }

    private val subscribers = LinkedList<TickListener>()

    private var started = false

    fun addSubscriber(subscriber: TickListener) {
        // A listener already present (by equals) is skipped, so it is not called twice per tick.
        if (subscribers.find { it == subscriber } == null) {
            subscribers.add(subscriber)
        }
    }

    fun removeSubscriber(subscriber: TickListener) {
        subscribers.remove(subscriber)
    }

    init {
        // lastCurrentTime takes priority over startTime, and the value is treated as seconds
        // because it is multiplied by 1000 below. For example, 30 gives a 30000 ms countdown,
        // while null, 0 or 1 starts nothing.
        val millis = (timerData.lastCurrentTime ?: timerData.startTime)?.toLong()
        if (millis.takeIf { it ?: 0 > 1 } != null) {
            Countdown(timerType, this, timerData, snippetId, millis?.times(1000) ?: 0).start()
            started = true
        } else {
            // Nothing was started, so any stored timer for this id is dropped along with its
            // subscribers.
            registry.clearTimer(snippetId)
        }
    }

    object registry {

        // Shared timers, one per snippet id
        val timers = HashMap<String, GlobalTimer>()

        fun getDefaultInterval(): Long {
            return defaultInterval
        }

        fun getTimer(snippetId: String): GlobalTimer? {
            if (timers.containsKey(snippetId)) {
                return timers[snippetId]
            }
            return null
        }

        fun getOrCreateTimer(model: InitModel): GlobalTimer? {
            if (!timers.containsKey(model.snippetId)) {
                val timer = GlobalTimer(model.timerData, model.timerType, model.snippetId)
                // A timer that did not start is returned to the caller but is not stored.
                if (!timer.started) {
                    return timer
                }
                timers[model.snippetId] = timer
            }
            return timers[model.snippetId]
        }

        fun clearTimer(snippetId: String) {
            if (timers[snippetId] != null) {
                // Once the list is cleared, a Countdown still running for this instance has no one
                // left to notify.
                timers[snippetId]?.subscribers?.clear()
                timers.remove(snippetId)
            }
        }

    }

    class InitModel(val timerData: TimerData, val timerType: Long, val snippetId: String) : Serializable

    companion object {
        const val defaultInterval: Long = 1000
    }
}
