/*
 * Declares the callback that receives a type-7 ticket snippet's optional click action.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type7

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface OnTicketSnippetType7ClickListener {
    fun onTicketSnippetType7Click(actionItemData: ActionItemData?)
}
