/*
 * Callbacks for the two taps on a type 37 snippet, each receiving an action that may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V2ImageTextSnippetType37ClickListener {
    fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?)
    fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?)
}
