package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * One entry of an email message's "files" list; nothing in the app reads its keys, so it carries
 * none.
 */
class ChatMediaData : Serializable
