/*
 * Mutable, serializable holder of chat identifiers; ChatCoreState creates it lazily and its
 * setters fill single fields.
 */
package com.zomato.chatsdk.chatcorekit.utils

import java.io.Serializable

data class ChatCoreData(var conversationId: String? = null,
                        var payloadToken: String? = null,
                        var sessionId: String? = null,
                        var currentActivitySessionId:String? = null): Serializable
