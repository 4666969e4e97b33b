/*
 * Adds a title button click, carrying its TitleRvData, to SnippetInteraction's deeplink callback.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.lib.utils.rv.data.TitleRvData

interface SnippetInteractionListener2 : SnippetInteraction {
    fun titleButtonClicked(clickAction: TitleRvData)
}
