/*
 * Declares the three click callbacks a type-6 text-button snippet reports, each receiving the
 * tapped element's optional action data.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface TextButtonSnippetType6Interaction {
    fun onZTextButtonSnippetType6TitleClicked(item: ActionItemData?)
    fun onZTextButtonSnippetType6RightButtonClicked(item: ActionItemData?)
    fun onZTextButtonSnippetType6LeftButtonClicked(item: ActionItemData?)
}
