package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Adds the separator row of a snippet list; a separator without its own type is drawn as a
 * line in the separator's colour.
 */
fun addSeparator(list: MutableList<UniversalRvData>, separator: SnippetConfigSeparator) {
    list.add(
        separator.getSnippetConfigSeparatorType()
            ?: SnippetConfigSeparatorType(type = SnippetConfigSeparatorType.LINE, colorData = separator.colorData)
    )
}
