package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * The HTTP message and code of a failed call, with the parsed backend body when there is one. A
 * code of -1 marks an error raised on the device.
 */
data class ChatCoreBaseErrorResponse(
    val message: String? = null,
    val code: Int? = null,
    val backendErrorResponse: BaseErrorResponse? = null
) : Serializable
