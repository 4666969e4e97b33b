/*
 * The four error states the chat SDK distinguishes, as enum constants.
 */
package com.zomato.chatsdk.chatcorekit.init

enum class ChatSdkErrorStates {
    SOMETHING_WENT_WRONG,
    NO_INTERNET_STATE,
    FORBIDDEN_PAGE,
    RETRY_EXCEEDED
}
