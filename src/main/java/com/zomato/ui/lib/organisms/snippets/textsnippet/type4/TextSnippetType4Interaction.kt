package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Clicks on text snippet type 4: the whole snippet with its bound data, or one of its right
 * buttons with that button's data.
 */
interface TextSnippetType4Interaction {
    fun onTextSnippetType4Clicked(data: TextSnippetType4Data?)

    fun onTextSnippetType4ButtonClicked(buttonData: ButtonData?)
}
