/*
 * Publishes a server-time tick every second to java.util.Observer subscribers through one lazily
 * created instance. Adding the first observer posts the tick on the main looper. Each tick reposts
 * itself while any observer remains, and removing the last observer cancels the pending tick.
 * Observers therefore get their updates on the main thread.
 */
package com.application.zomato.newRestaurant

import android.os.Handler
import android.os.Looper
import java.util.Observable
import java.util.Observer

/**
 * Ticks once a second with the server's time, taken as the device clock plus serverTimeOffset.
 * The ticks run only while someone observes.
 */
class ServerTimeProvider private constructor() : Observable() {

    /**
     * One tick: the server time in milliseconds.
     */
    class TimeTickEvent(val timestamp: Long)

    private val handler = Handler(Looper.getMainLooper())

    private var serverTimeOffset = 0L

    private val tick = object : Runnable {
        override fun run() {
            // Observable skips notifyObservers unless the changed flag is set first.
            setChanged()
            notifyObservers(TimeTickEvent(System.currentTimeMillis() + serverTimeOffset))
            // Checked after notifying, so an observer that unsubscribes during the callback can
            // stop the loop.
            if (countObservers() > 0) {
                handler.postDelayed(this, TICK_INTERVAL_MS)
            }
        }
    }

    fun getServerTimeOffset(): Long = serverTimeOffset

    @Synchronized
    override fun addObserver(o: Observer?) {
        // Only the idle-to-active transition posts the tick, so a second observer does not start a
        // second loop.
        val wasIdle = countObservers() == 0
        super.addObserver(o)
        if (wasIdle && countObservers() > 0) {
            handler.postDelayed(tick, TICK_INTERVAL_MS)
        }
    }

    @Synchronized
    override fun deleteObserver(o: Observer?) {
        super.deleteObserver(o)
        // Removing the last observer clears the pending tick, so the loop stops at once.
        if (countObservers() == 0) {
            handler.removeCallbacks(tick)
        }
    }

    companion object {
        const val TICK_INTERVAL_MS = 1000L

        /**
         * A lazy delegate creates the single instance on first use, in a synchronized way by
         * default.
         */
        private val sharedInstance: ServerTimeProvider by lazy { ServerTimeProvider() }

        @JvmStatic
        fun getInstance(): ServerTimeProvider = sharedInstance
    }
}
