package com.zomato.ui.lib.organisms.snippets.imagetext.type8

/**
 * ImageTextSnippetType8View under the name its callers use.
 */
typealias ImageTextSnippetType8 = ImageTextSnippetType8View
