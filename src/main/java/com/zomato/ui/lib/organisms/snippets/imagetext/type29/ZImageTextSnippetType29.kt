package com.zomato.ui.lib.organisms.snippets.imagetext.type29

/**
 * ImageTextSnippetType29View under the name its callers use.
 */
typealias ZImageTextSnippetType29 = ImageTextSnippetType29View
