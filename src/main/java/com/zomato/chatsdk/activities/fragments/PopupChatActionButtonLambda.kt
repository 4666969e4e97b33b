/*
 * Maps a popup button's identification id to the matching positive, neutral or negative action in
 * the alert data and hands that single action to the fragment's handleActionables.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.AlertActionType
import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Click listener for popup dialog action buttons.
 */
class PopupChatActionButtonLambda(
    private val chatAlertData: ChatAlertData,
    private val fragment: ChatMainWindowFragment
) : (ButtonData?) -> Unit {
    override fun invoke(buttonData: ButtonData?) {
        // A null button, missing id or id matching none of the three AlertActionType names does
        // nothing, as does a matched branch whose action is null.
        val id = buttonData?.identificationData?.id
        when (id) {
            AlertActionType.positive_action.name -> {
                chatAlertData.positiveChatAction?.let { ChatMainWindowFragment.handleActionables(fragment, listOf(it)) }
            }
            AlertActionType.neutral_action.name -> {
                chatAlertData.neutralChatAction?.let { ChatMainWindowFragment.handleActionables(fragment, listOf(it)) }
            }
            AlertActionType.negative_action.name -> {
                chatAlertData.negativeChatAction?.let { ChatMainWindowFragment.handleActionables(fragment, listOf(it)) }
            }
        }
    }
}
