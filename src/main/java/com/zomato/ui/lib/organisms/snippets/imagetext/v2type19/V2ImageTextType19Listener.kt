/*
 * Host callbacks for a type-19 snippet: a whole-snippet click with its data, and an image click
 * with its action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V2ImageTextType19Listener {
    fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?)
    fun onZV2ImageTextSnippetType19ImageClicked(actionData: ActionItemData?)
}
