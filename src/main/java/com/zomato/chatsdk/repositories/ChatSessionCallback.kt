/*
 * Notifies a listener when a chat session starts, with a scope, and when it ends.
 */
package com.zomato.chatsdk.repositories

import kotlinx.coroutines.CoroutineScope

interface ChatSessionCallback {
    fun onSessionStart(scope: CoroutineScope)
    fun onSessionEnd()
}
