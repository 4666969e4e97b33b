/*
 * Contract the chat input sheet helper uses to ask whether the sheet may expand and to report that
 * it was hidden.
 */
package com.zomato.chatsdk.activities.helpers

interface ChatInputSheetCallback {
    fun onChatFormHidden()
    fun canExpand(): Boolean
}
