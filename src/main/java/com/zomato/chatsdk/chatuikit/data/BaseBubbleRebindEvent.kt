package com.zomato.chatsdk.chatuikit.data

/**
 * Partial rebinds of a bubble: its tail and margins, its message body, or its delivery status.
 */
enum class BaseBubbleRebindEvent {
    UPDATE_TAIL_AND_MARGIN,
    UPDATE_MESSAGE_BODY,
    UPDATE_DELIVERY_STATUS
}
