/*
 * Handles each status update for a single sent text, paired with its local message id. A
 * successful reply with success true is matched to the bubble through updateMessageData. A false
 * or missing success flag only drops the id from pendingMessageIds. An error also drops the id,
 * refreshes the send button and shows a toast. The input is cleared after both SUCCESS and ERROR.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import kotlin.Pair

internal class SendMessageResponseObserver(
    private val fragment: ChatMainWindowFragment
) : (Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>) -> Unit {

    override fun invoke(response: Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>) {
        when (response.second.status) {
            ChatCoreApiStatus.SUCCESS -> {
                // Because of == true, a null body or a null success flag counts as failure.
                val success = response.second.body?.success == true
                if (success) {
                    // With a null local id there is nothing to reconcile.
                    response.first?.let { messageId ->
                        fragment.updateMessageData(
                            messageId = messageId,
                            internalMessageId = response.second.body?.internalMessageId,
                            timestamp    = response.second.body?.timestamp,
                            messageBody = response.second.body?.message
                        )
                    }
                } else {
                    response.first?.let { messageId ->
                        fragment.pendingMessageIds.remove(messageId)
                    }
                }

                // The session is processed even when success is false.
                response.second.body?.session?.let { fragment.viewModel?.processSession(it) }
                fragment.clearInputState()
            }

            ChatCoreApiStatus.ERROR -> {
                response.first?.let { messageId ->
                    fragment.pendingMessageIds.remove(messageId)
                }
                // Only the error path refreshes the send button, and it does so before the input
                // is cleared.
                fragment.updateSendButtonState()
                fragment.clearInputState()
                fragment.showErrorToast(
                    response.second.errorResponse?.backendErrorResponse,
                    false
                )
            }

            ChatCoreApiStatus.LOADING -> fragment.showSendingIndicator()
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> fragment.actionListener2?.onCompleted()
            else -> {}
        }
    }
}
