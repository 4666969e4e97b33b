/*
 * Gives the span-config grid layout manager the ChatWindow adapter's item at a position, and
 * returns null when helperAdapter or the item is missing.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemProvider(val window: ChatWindow) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? =
        window.helperAdapter?.getItemOrNull(position) as UniversalRvData?
}
