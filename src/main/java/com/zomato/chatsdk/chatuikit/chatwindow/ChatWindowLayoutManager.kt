package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Vertical grid of the chat window; each message's span comes from [itemProvider].
 */
class ChatWindowLayoutManager(
    context: Context,
    itemProvider: SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider,
) : SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = itemProvider)
