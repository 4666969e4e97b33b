/*
 * Defines the callback a snippet view calls with its click action when tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V3ImageTextSnippetType44ClickListener {
    fun onV3ImageTextSnippetType44Click(actionItemData: ActionItemData?)
}
