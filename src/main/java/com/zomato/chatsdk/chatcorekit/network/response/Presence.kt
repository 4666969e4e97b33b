package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * A participant's "presence" object; nothing in the app reads its keys, so it carries none.
 */
class Presence : Serializable
