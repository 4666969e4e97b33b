/*
 * Handles the response to a submitted message, keyed by the string in the pair's first element. On
 * success it runs any returned actions and updates the stored message with the server's internal
 * id and timestamp. It then feeds each bot message to the fragment, processes any new session and
 * refreshes retry visibility. On error it tracks the failure for that key, shows a toast and
 * refreshes retry visibility. A logout error only completes the listener.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.repositories.data.ActionOrigin

internal class ChatMainWindowFragmentSetupObservers2(
    private val fragment: ChatMainWindowFragment
) : Function1<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>, Unit> {
    override fun invoke(result: Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>) {
        when (result.second.status) {
            ChatCoreApiStatus.SUCCESS -> {
                val zsr = result.second.body
                zsr?.actions?.let {
                    // Actions run before the message data is updated and before bot messages are
                    // added.
                    fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE)
                }

                // This runs even with a null body, in which case the id and timestamp passed are
                // null.
                fragment.updateMessageData(
                    result.first,
                    zsr?.internalMessageId,
                    zsr?.timestamp,
                    null
                )

                zsr?.botConversationInfo?.messages?.forEach { messageBody ->
                    fragment.handleMessageBody(messageBody)
                }

                zsr?.session?.let { fragment.viewModel?.processSession(it) }

                ChatMainWindowFragment.updateRetryVisibility(fragment)
            }

            ChatCoreApiStatus.ERROR -> {
                ChatMainWindowFragment.trackSendFailure(fragment, result.first)
                fragment.showErrorToast(result.second.errorResponse?.backendErrorResponse, false)
                // Retry visibility is refreshed on both success and error, but not on logout or
                // other statuses.
                ChatMainWindowFragment.updateRetryVisibility(fragment)
            }

            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                fragment.actionListener2?.onCompleted()
            }

            else -> {}
        }
    }
}
