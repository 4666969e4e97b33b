/*
 * Maps each delivery state to a string resource holding an icon-font glyph; FAILED shares
 * SENDING's glyph and READ shares DELIVERED's.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.R

enum class DeliveryStatus(val deliveryIcon: Int) {
    FAILED(R.string.icon_font_unlock_history),
    SENDING(R.string.icon_font_unlock_history),
    SENT(R.string.icon_font_single_tick),
    DELIVERED(R.string.icon_font_double_tick),
    READ(R.string.icon_font_double_tick)

}
