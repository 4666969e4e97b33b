package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.utils.ChatSdkConfig

/**
 * True once the host app has set up the chat SDK.
 */
fun isChatSdkReady(): Boolean = ChatCoreState.sdkInstance != null

/**
 * True when the SDK is set up and a user is signed in to it.
 */
fun isChatSdkAvailable(): Boolean = isChatSdkReady() && ChatCoreState.getUserId().isNotEmpty()

/**
 * Failed messages are resent with a new one unless the config allows none.
 */
fun shouldResendFailedMessages(): Boolean = (ChatSdkConfig.messageConfig?.messageLimit ?: 1) > 0
