package com.zomato.android.zcommons.baseinterface

import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide list of listeners told when the user logs in. A listener is held until it is removed,
 * and is added at most once.
 */
object UserLoggedInCallBackListener {
    private val callbacks = CopyOnWriteArrayList<UserLoginListener>()

    @JvmStatic
    fun register(listener: UserLoginListener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener)
        }
    }

    @JvmStatic
    fun unregister(listener: UserLoginListener) {
        callbacks.remove(listener)
    }

    @JvmStatic
    fun addListener(listener: UserLoginListener) = register(listener)

    @JvmStatic
    fun addLoginCallback(listener: UserLoginListener) = register(listener)

    @JvmStatic
    fun a(listener: UserLoginListener) = register(listener)

    @JvmStatic
    fun removeListener(listener: UserLoginListener) = unregister(listener)

    @JvmStatic
    fun removeLoginCallback(listener: UserLoginListener) = unregister(listener)

    @JvmStatic
    fun b(listener: UserLoginListener) = unregister(listener)

    /**
     * Tells every registered listener, in the order they were added.
     */
    @JvmStatic
    fun notifyUserLoggedIn() {
        for (listener in callbacks) {
            listener.userHasLoggedIn()
        }
    }
}
