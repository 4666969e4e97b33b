package com.zomato.ui.lib.organisms.snippets.imagetext.type2

/**
 * ImageTextSnippetType2View under the name its callers use.
 */
typealias ImageTextSnippetType2 = ImageTextSnippetType2View
