package com.zomato.chatsdk.chatcorekit.network.response

/**
 * State of one chat API call as carried by ChatCoreBaseResponse. FAILURE is a call that could not
 * be completed, ERROR one the server answered with an error, and LOGOUT_USER_ERROR an error that
 * means the user must sign in again.
 */
enum class ChatCoreApiStatus {
    LOADING,
    SUCCESS,
    FAILURE,
    ERROR,
    LOGOUT_USER_ERROR
}
