package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse

/**
 * A failed call turned into an internal error response carrying the exception text, as the
 * repositories' error handlers post it.
 */
internal fun <T> Exception.errorResponse(): ChatCoreBaseResponse<T> =
    ChatCoreBaseResponse.internalError(toString())
