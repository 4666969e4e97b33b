package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Taps on the snippet, its bottom button and its right button, each with the bound data, and
 * a change of its checkbox with the checkbox's action.
 */
interface ImageTextType15ActionListener {
    fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?)

    fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?)

    fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?)

    fun onCheckboxStateChanged(clickAction: ActionItemData?)
}
