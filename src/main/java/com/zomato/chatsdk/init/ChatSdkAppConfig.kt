package com.zomato.chatsdk.init

/**
 * Feature switches the host app gives the chat SDK.
 */
interface ChatSdkAppConfig {
    fun shouldTriggerWebViewFallbackForSupport(): Boolean = false
}
