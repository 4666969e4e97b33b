package com.zomato.chatsdk.repositories

import kotlinx.coroutines.e0

interface ChatSessionCallback {
    /**
     * The scope is handed over at session start for work tied to the session.
     */
    fun onSessionStart(scope: e0)
    fun onSessionEnd()
}
