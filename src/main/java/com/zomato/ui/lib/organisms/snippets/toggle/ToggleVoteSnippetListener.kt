/*
 * Receives the left button's click action chosen by state, or the whole snippet data for right
 * taps.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ToggleVoteSnippetListener {
    fun onToggleVoteSnippetLeftButtonClicked(itemData: ActionItemData)
    fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)
}
