/*
 * Forwards choose-snippet selections to the instructions fragment's view model. The item is first
 * marked selected, then its click action is handled; deselection is ignored.
 */
package com.library.zomato.ordering.instructions.view

import com.library.zomato.ordering.menucart.rv.viewholders.ChooseSnippetItemListener
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

class ChooseSnippetClickListener(private val fragment: InstructionsFragment) : ChooseSnippetItemListener {
    override fun onItemSelected(item: ChooseSnippetItemData) {
        // Selection is stored before the click action runs, so anything the action triggers
        // happens after the new selection is recorded.
        fragment.viewModel?.selectSnippetItem(item)
        fragment.viewModel?.handleClickAction(item.clickAction)
    }

    override fun onItemDeselected(item: ChooseSnippetItemData) {
    }
}
