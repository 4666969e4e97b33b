/*
 * Callbacks a host implements to react to taps on a type-3 text snippet as a whole and on its
 * right icon.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

interface TextSnippetType3Interaction {
    fun onTextSnippetType3Click(data: TextSnippetType3Data?)
    fun onTextSnippetType3RightIconClick(actionItemData: ActionItemData?, callback: ActionCallback?)
}
