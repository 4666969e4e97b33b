package com.zomato.ui.lib.organisms.snippets.ticket.type9

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Ticket snippet of type 9; lists only tell it apart for spacing.
 */
class TicketSnippetType9Data : BaseSnippetData(), UniversalRvData
