package com.zomato.chatsdk.chatcorekit.network.helpers

/**
 * Values of the chat's request headers, read again after each [refresh].
 */
interface ChatNetworkPreferences {
    val apiKey: String?
    val clientId: String?
    val source: String?

    fun refresh()
}
