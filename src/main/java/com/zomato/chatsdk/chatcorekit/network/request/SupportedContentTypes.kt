package com.zomato.chatsdk.chatcorekit.network.request

/**
 * Media kinds the chat can upload: [value] is the content type stored with a queued message and
 * [code] the number the upload API knows it by.
 */
enum class SupportedContentTypes(val value: String, val code: Int) {
    IMAGE("image", 1),
    VIDEO("video", 2),
    AUDIO("audio", 3)
}
