package com.zomato.chatsdk.chatuikit.data

import android.view.Gravity
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * Who wrote a message. The user's own messages (SENDER, and ZIA_SENDER for replies to the bot)
 * sit on the right with the tail pointing right; RECEIVER messages sit on the left.
 */
enum class OwnerType(
    val gravity: Int,
    val tailDirection: ChatBubbleBackground.BubbleDirection,
    val tailedBackground: Int,
    val normalBackground: Int,
) {
    SENDER(Gravity.END, ChatBubbleBackground.BubbleDirection.RIGHT, R.drawable.chat_bubble_sender_tailed, R.drawable.chat_bubble_sender),
    RECEIVER(Gravity.START, ChatBubbleBackground.BubbleDirection.LEFT, R.drawable.chat_bubble_receiver_tailed, R.drawable.chat_bubble_receiver),
    ZIA_SENDER(Gravity.END, ChatBubbleBackground.BubbleDirection.RIGHT, R.drawable.chat_bubble_sender_tailed, R.drawable.chat_bubble_sender);

    /**
     * The tail side gets the larger inset so the content clears the tail.
     */
    val paddingConfig: LayoutConfigData
        get() = if (tailDirection == ChatBubbleBackground.BubbleDirection.RIGHT) {
            LayoutConfigData(paddingStart = R.dimen.sushi_spacing_base, paddingEnd = R.dimen.sushi_spacing_extra)
        } else {
            LayoutConfigData(paddingStart = R.dimen.sushi_spacing_extra, paddingEnd = R.dimen.sushi_spacing_base)
        }

    /**
     * Bubble V2 draws the tail outside the content, so both sides get the same inset.
     */
    val paddingConfigBubbleV2: LayoutConfigData
        get() = LayoutConfigData(paddingStart = R.dimen.sushi_spacing_base, paddingEnd = R.dimen.sushi_spacing_base)
}
