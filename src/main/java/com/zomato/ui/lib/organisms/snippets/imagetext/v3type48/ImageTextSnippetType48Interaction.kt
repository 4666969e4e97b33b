/*
 * Callback contract through which a host receives the snippet's whole-card and bottom-button
 * clicks, each carrying nullable action data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type48

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ImageTextSnippetType48Interaction {
    fun onV3ImageTextSnippetType48Click(actionData: ActionItemData?)
    fun onV3ImageTextSnippetType48BottomButtonClick(actionData: ActionItemData?)
}
