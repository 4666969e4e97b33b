/*
 * Sealed chat events, each carrying a string key; MessageRead defaults to "read".
 */
package com.zomato.chatsdk.viewmodels

sealed class ChatEvent(val key: String) {
    companion object

    class MessageRead(val internalMessageId: String, key: String = "read") : ChatEvent(key)
}
