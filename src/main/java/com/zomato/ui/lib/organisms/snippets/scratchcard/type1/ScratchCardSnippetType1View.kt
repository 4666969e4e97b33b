package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

/**
 * ScratchCardSnippetView under the name its callers use.
 */
typealias ScratchCardSnippetType1View = ScratchCardSnippetView
