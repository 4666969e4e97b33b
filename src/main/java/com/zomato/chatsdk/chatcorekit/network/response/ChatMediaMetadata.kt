package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * The "metadata" object of a media message; nothing in the app reads its keys, so it carries none.
 */
class ChatMediaMetadata : Serializable
