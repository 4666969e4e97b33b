/*
 * Waits the configured buffer reset time, then flushes the view model's event buffer only if the
 * given scope is still active.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.ChatSdkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ResetFlushTimerAction(private val vm : ChatSDKMainActivityVM) {

    suspend fun invoke(scope : CoroutineScope) {
        delay(ChatSdkConfig.maxEventBufferResetTime)
        if(scope.isActive) {
            vm.flushEventBuffer()
        }
    }
}
