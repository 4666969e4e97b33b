/*
 * Drives the chat window through a start-session request. Loading hides the feedback layout and
 * shows the progress bar. Success clears the active and CSAT-banner flags, then applies the
 * returned session and actions. An error shows two toasts and restores the feedback layout, a
 * logout error defers to actionListener2, and any other status does nothing.
 */
package com.zomato.chatsdk.activities.fragments

import android.view.View
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin

internal class StartSessionObserver(private val fragment: ChatMainWindowFragment) : (ChatCoreBaseResponse<StartSessionResponse?>) -> Unit {

    override fun invoke(chatCoreBaseResponse: ChatCoreBaseResponse<StartSessionResponse?>) {
        when (chatCoreBaseResponse.status) {
            ChatCoreApiStatus.LOADING -> {
                fragment.feedbackLayout?.visibility = View.GONE
                fragment.setProgressBarVisibility(View.VISIBLE)
            }

            ChatCoreApiStatus.SUCCESS -> {
                fragment.apply {
                    setProgressBarVisibility(View.GONE)
                    // Both flags are reset before the session and actions are applied, so any
                    // values those steps set afterwards win; here the session is handled before
                    // the actions, the reverse of GetMessageObserver.
                    isActive = false
                    csatBannerVisible = false
                    chatCoreBaseResponse.body?.session?.let {
                        viewModel?.processSession(it)
                    }
                    chatCoreBaseResponse.body?.actions?.let {
                        performActions(it, ActionOrigin.GENERIC_ACTIONABLE)
                    }
                }
            }

            ChatCoreApiStatus.ERROR -> {
                val error = chatCoreBaseResponse.errorResponse?.backendErrorResponse

                // The backend error toast is shown first, followed by a generic retry toast from
                // the SDK's string resources.
                fragment.showErrorToast(error, false)

                fragment.activity?.let {
                    ChatViewHelper.showToast(it, ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry_toast))
                }

                // Loading hid the feedback layout, and only success clears csatBannerVisible, so
                // the layout is shown again when that flag is still set.
                if (fragment.csatBannerVisible) {
                    fragment.feedbackLayout?.visibility = View.VISIBLE
                }
                fragment.setProgressBarVisibility(View.GONE)
            }

            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                fragment.actionListener2?.onCompleted()
            }
            else -> { }
        }
    }
}
