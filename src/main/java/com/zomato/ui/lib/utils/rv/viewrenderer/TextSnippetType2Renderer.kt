package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Renderer of the type 2 text snippet; its interaction receives the snippet's click action.
 */
class TextSnippetType2Renderer {

    interface TextSnippetType2Interaction {
        fun onTextSnippetType2Clicked(actionItemData: ActionItemData)
    }
}
