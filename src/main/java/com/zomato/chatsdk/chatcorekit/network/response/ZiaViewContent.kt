package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * The "content" object of a bot view; nothing in the app reads its keys, so it carries none.
 */
class ZiaViewContent : Serializable
