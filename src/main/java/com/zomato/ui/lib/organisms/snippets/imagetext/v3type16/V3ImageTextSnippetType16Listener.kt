package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

/** Told of taps on the button of a [V3ImageTextSnippetType16]. */
interface V3ImageTextSnippetType16Listener {
    fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)
}
