package com.zomato.chatsdk.init

import com.zomato.chatsdk.chatcorekit.init.ChatSdkErrorStates

/**
 * Resources the host app supplies for the SDK's full-screen error states.
 */
interface ChatSdkCallback {
    fun getErrorStateTextRes(state: ChatSdkErrorStates): Int

    fun getErrorStateImageRes(state: ChatSdkErrorStates): Int
}
