/*
 * Reacts to each status update of a batch text send by updating the chat fragment's bubbles and
 * pending state. Each update pairs the locally built text bubbles (possibly null) with the network
 * response, and the response status picks the branch. On LOADING, matching bubbles are marked as
 * sending and partly rebound. On SUCCESS, each bubble is matched with the server message of the
 * same id, or dropped from pendingMessageIds. On ERROR, all the bubbles are dropped from pending
 * and a toast is shown. All shared state belongs to the fragment.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.utils.colorFor
import kotlin.Pair

/**
 * Implementing the function type lets an instance be passed directly as a callback that takes the
 * pair.
 */
internal class MultiMessageResponseObserver(
    private val fragment: ChatMainWindowFragment
) : (Pair<List<TextBubbleData>?, ChatCoreBaseResponse<MultiMessageResponse>>) -> Unit {

    override fun invoke(response: Pair<List<TextBubbleData>?, ChatCoreBaseResponse<MultiMessageResponse>>) {
        when (response.second.status) {
            ChatCoreApiStatus.LOADING -> {
                fragment.showSendingIndicator()
                val (mappedBubbles, _) = response
                mappedBubbles?.forEach {
                    // Bubbles no longer in the window are skipped. The destructured pair gives the
                    // adapter position and the bubble data, which is changed in place.
                    fragment.chatWindow.findBubbleByMessageId(it.messageId)?.let { (index, data) ->

                        val newColor = DeliveryStatus.SENDING.colorFor()

                        data.bubbleLeftIcon = null
                        data.deliveryStatus = DeliveryStatus.SENDING
                        data.deliveryStatusColor = newColor

                        // The UPDATE_DELIVERY_STATUS payload asks the adapter to partly rebind
                        // this position instead of rebinding the whole item.
                        fragment.chatWindow.adapter?.notifyItemChanged(
                            index, BaseBubbleRebindEvent.UPDATE_DELIVERY_STATUS
                        )
                    }
                }
            }
            ChatCoreApiStatus.SUCCESS -> {

                val (mappedBubbles, _) = response

                mappedBubbles?.forEach { mapped ->

                    val apiMessage = response.second.body?.messages?.find { it.messageId == mapped.messageId }

                    // Matching is by messageId. A bubble that the response does not echo back only
                    // leaves pendingMessageIds, and its data stays as it is.
                    if (apiMessage != null) {
                        // A null server messageId is passed on as an empty string.
                        fragment.updateMessageData(
                            messageId = apiMessage.messageId ?: "",
                            internalMessageId = apiMessage.internalMessageId,
                            timestamp = apiMessage.timestamp,
                            messageBody = apiMessage
                        )
                    } else {
                        fragment.pendingMessageIds.remove(mapped.messageId)
                    }
                }

                // The session is processed after every bubble is reconciled, and the input is
                // cleared whether or not any bubble matched.
                response.second.body?.session?.let { fragment.viewModel?.processSession(it) }
                fragment.clearInputState()
            }

            ChatCoreApiStatus.ERROR -> {
                // A null bubble list removes nothing, but the input is still cleared and the toast
                // still shown.
                response.first?.forEach { bubble ->
                    fragment.pendingMessageIds.remove(bubble.messageId)
                }
                fragment.clearInputState()
                fragment.showErrorToast(
                    response.second.errorResponse?.backendErrorResponse,
                    false
                )
            }

            // On logout only actionListener2 is told. Any other status is ignored.
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                fragment.actionListener2?.onCompleted()
            }

            else -> {}
        }
    }
}
