/*
 * Keeps one shared list of guest-login callbacks: getInstance creates the manager on its first
 * call and returns that same one afterwards, and addListener and removeListener edit its list.
 */
package com.zomato.android.zcommons.baseinterface

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the callbacks that want to hear about guest login; one shared instance.
 */
class LoginStateManager {
    /**
     * Copy-on-write, so code iterating the list while callbacks add or remove themselves does not
     * throw.
     */
    val guestLoginCallbacks: MutableList<GuestLoginCallback> = CopyOnWriteArrayList()
    private val listeners = CopyOnWriteArrayList<GuestLoginCallback>()

    fun addListener(listener: GuestLoginCallback) {
        // A callback added twice is held once, so one removeListener call drops it.
        if (!guestLoginCallbacks.contains(listener)) {
            guestLoginCallbacks.add(listener)
        }
    }

    fun removeListener(listener: GuestLoginCallback) {
        guestLoginCallbacks.remove(listener)
    }

    companion object {
        private var instance: LoginStateManager? = null

        @JvmStatic
        fun getInstance(): LoginStateManager {
            if (instance == null) {
                synchronized(LoginStateManager::class) {
                    if (instance == null) {
                        instance = LoginStateManager()
                    }
                }
            }
            return instance!!
        }
    }
}
