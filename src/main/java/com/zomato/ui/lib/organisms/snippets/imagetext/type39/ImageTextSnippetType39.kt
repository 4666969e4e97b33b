package com.zomato.ui.lib.organisms.snippets.imagetext.type39

/**
 * ImageTextSnippetType39View under the name its callers use.
 */
typealias ImageTextSnippetType39 = ImageTextSnippetType39View
