/*
 * Callbacks through which ImageTextType43View reports a button click or a whole-card click, each
 * along with the bound item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

interface ImageTextType43Interaction {
    fun onImageTextType43ButtonClick(buttonData: ButtonData?, itemData: ImageTextSnippetDataType43?)

    fun onImageTextType43Click(actionData: ActionItemData?, itemData: ImageTextSnippetDataType43?)
}
