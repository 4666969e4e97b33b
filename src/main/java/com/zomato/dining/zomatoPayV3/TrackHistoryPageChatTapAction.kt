/*
 * Singleton that logs the bare "gold_history_chat_tap" Jumbo event, with no variables set.
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.tables.EventRecord

internal object TrackHistoryPageChatTapAction  : () -> Unit {
    override fun invoke() {
        EventRecord.builder().apply {
            eventName = "gold_history_chat_tap"
        }.send()
    }
}
