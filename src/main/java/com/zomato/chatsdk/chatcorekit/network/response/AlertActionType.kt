package com.zomato.chatsdk.chatcorekit.network.response

/**
 * The buttons of a chat alert; a button's action name is compared with these constant names.
 */
enum class AlertActionType {
    positive_action,
    neutral_action,
    negative_action
}
