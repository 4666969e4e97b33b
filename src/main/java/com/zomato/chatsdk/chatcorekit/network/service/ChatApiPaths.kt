package com.zomato.chatsdk.chatcorekit.network.service

/**
 * The prefix that chat API paths are put under, the same as ApiConstants.prefix.
 */
object ChatApiPaths {
    val pathPrefix: String
        get() = ApiConstants.prefix
}
