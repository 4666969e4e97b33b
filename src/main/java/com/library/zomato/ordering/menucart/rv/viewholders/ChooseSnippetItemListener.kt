/*
 * Callback pair for reporting that a ChooseSnippetItemData item was selected or deselected.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

interface ChooseSnippetItemListener {
    fun onItemSelected(item: ChooseSnippetItemData)
    fun onItemDeselected(item: ChooseSnippetItemData)
}
