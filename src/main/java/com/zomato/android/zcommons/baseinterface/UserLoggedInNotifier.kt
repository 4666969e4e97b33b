/*
 * Keeps a shared list of login listeners behind a lazily created singleton. Adding a listener that
 * is already present does nothing, and the copy-on-write lists let callers iterate
 * userLoggedInCallbacks while other code adds or removes listeners.
 */
package com.zomato.android.zcommons.baseinterface

import java.util.concurrent.CopyOnWriteArrayList

class UserLoggedInNotifier {
    @JvmField val userLoggedInCallbacks = CopyOnWriteArrayList<UserLoginListener>()
    private val pendingListeners = CopyOnWriteArrayList<Any>()

    fun addUserLoggedInCallBack(userLoggedInCallBack: UserLoginListener) {
        if (!userLoggedInCallbacks.contains(userLoggedInCallBack)) {
            userLoggedInCallbacks.add(userLoggedInCallBack)
        }
    }

    fun removeUserLoggedInCallBack(userLoggedInCallBack: UserLoginListener) {
        userLoggedInCallbacks.remove(userLoggedInCallBack)
    }

    companion object {
        private var instance: UserLoggedInNotifier? = null
        fun getInstance(): UserLoggedInNotifier {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from creating two instances.
            if (instance == null) {
                synchronized(UserLoggedInNotifier::class) {
                    if (instance == null) {
                        instance = UserLoggedInNotifier()
                    }
                }
            }
            return instance!!
        }
    }
}
