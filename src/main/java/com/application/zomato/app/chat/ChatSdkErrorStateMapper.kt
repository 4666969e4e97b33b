package com.application.zomato.app.chat

import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.init.ChatSdkErrorStates
import com.zomato.chatsdk.init.ChatSdkCallback

/**
 * Stateless singleton, exposed by ChatSdkInitImpl as errorStateMapper: the text and image of each
 * of the chat SDK's full-screen error states (ChatSdk.callback).
 */
object ChatSdkErrorStateMapper : ChatSdkCallback {
    override fun getErrorStateTextRes(state: ChatSdkErrorStates): Int =
        if (state == ChatSdkErrorStates.NO_INTERNET_STATE) R.string.emptycases_no_internet else R.string.something_went_wrong

    override fun getErrorStateImageRes(state: ChatSdkErrorStates): Int =
        if (state == ChatSdkErrorStates.NO_INTERNET_STATE) R.drawable.ncv_no_internet else R.drawable.ncv_something_went_wrong
}
