package com.application.zomato.newRestaurant.repository

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Small in-process notification bus: listeners registered here receive every code that
 * [post] sends (see [PlatformNotificationCodes]).
 */
object PHNotificationManager {

    fun interface Listener {
        fun onNotification(code: Int)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Delivers [code] to every registered listener, on the caller's thread.
     */
    fun post(code: Int) {
        listeners.forEach { it.onNotification(code) }
    }
}
