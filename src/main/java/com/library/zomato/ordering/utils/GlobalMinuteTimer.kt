/*
 * Calls every registered TickListener once a minute on the handler's thread. The init block runs
 * the runnable immediately, before any listener can be added. Each run then reposts itself 60000
 * ms later.
 */
package com.library.zomato.ordering.utils

import android.os.Handler
import com.zomato.commons.logging.ExceptionLogger
import java.util.LinkedList

class GlobalMinuteTimer {
    /*
    Shared instance of this class
     */
    companion object {
        var instance: GlobalMinuteTimer? = null
    }

    interface TickListener {
        fun onTick()
    }

    val intervalMs = 60 * 1000
    val listeners: LinkedList<TickListener> = LinkedList()
    val handler: Handler = Handler()

    init {
        object : Runnable {
            override fun run() {
                try {
                    // If one listener throws, the remaining listeners are skipped for that tick,
                    // but finally still schedules the next tick.
                    for (tickListener in listeners) {
                        tickListener.onTick()
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                } finally {
                    handler.postDelayed(this, intervalMs.toLong())
                }
            }
        }.run()
    }
}
