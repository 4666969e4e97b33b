package com.zomato.chatsdk.chatcorekit.network.request

/**
 * What a get-or-create session request asks for. The constant names are sent as they are.
 */
enum class SupportedActionTypes {
    create,
    restart
}
