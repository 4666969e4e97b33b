/*
 * Builds the no-content view data for four SDK error states, with each public function passing its
 * state to baseErrorStateContent. The title string resource and the image come from the host
 * callback for that state, and the context and callback are read from ChatSdk on every call. Only
 * NO_INTERNET_STATE and SOMETHING_WENT_WRONG get a try-again button in the accent colour.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.init.ChatSdkErrorStates
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

fun forbiddenPageContent(): ChatSDKNoContentViewData {
    return baseErrorStateContent(ChatSdkErrorStates.FORBIDDEN_PAGE)
}

fun retryExceededContent(): ChatSDKNoContentViewData {
    return baseErrorStateContent(ChatSdkErrorStates.RETRY_EXCEEDED)
}

fun noInternetContent(): ChatSDKNoContentViewData {
    return baseErrorStateContent(ChatSdkErrorStates.NO_INTERNET_STATE)
}

fun somethingWentWrongContent(): ChatSDKNoContentViewData {
    return baseErrorStateContent(ChatSdkErrorStates.SOMETHING_WENT_WRONG)
}

private fun baseErrorStateContent(state: ChatSdkErrorStates): ChatSDKNoContentViewData {
    return ChatSDKNoContentViewData(
        // The host app's callback supplies the text and image for each error state
        title = TextData(
            text = ChatSdk.getApplicationContext().resources.getString(
                ChatSdk.getChatSdkCallback().getErrorStateTextRes(state)
            ),
        ),
        centerImageRes = ChatSdk.getChatSdkCallback().getErrorStateImageRes(state),
        centerButtonData = when (state) {
            // These states get no button, so the screen offers no retry action. Because this when
            // is an expression with no else branch, adding a new error state forces a branch to be
            // added here.
            ChatSdkErrorStates.RETRY_EXCEEDED,
            ChatSdkErrorStates.FORBIDDEN_PAGE -> null

            ChatSdkErrorStates.NO_INTERNET_STATE,
            ChatSdkErrorStates.SOMETHING_WENT_WRONG -> ButtonData().apply {
                text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_try_again)
                color = ChatUiKitInitHelper.getAccentColor()
            }
        },
    )
}
