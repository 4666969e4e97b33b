/*
 * Callbacks for a tap on the whole type-26 snippet, on its add icon, or on its bottom button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V3ImageTextType26Listener {
    fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?)
    fun onV3ImageTextType26AddIconClick(data: ActionItemData?)
    fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?)
}
