/*
 * Callbacks a host implements to hear taps on the whole scratch card or its button, plus the
 * inherited type-40 callbacks.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetType40Interaction

interface ScratchCardSnippetInteraction : V2ImageTextSnippetType40Interaction {
    fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?)
    fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?)
}
