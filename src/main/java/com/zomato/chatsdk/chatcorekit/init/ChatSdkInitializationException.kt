/*
 * Message-only exception that ChatInitCallbacks members declare through @Throws for Java callers.
 */
package com.zomato.chatsdk.chatcorekit.init

class ChatSdkInitializationException(message: String) : Exception(message)
