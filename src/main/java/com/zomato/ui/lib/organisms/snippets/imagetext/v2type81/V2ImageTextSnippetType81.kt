package com.zomato.ui.lib.organisms.snippets.imagetext.v2type81

/**
 * V2ImageTextSnippetType81View under the name its callers use.
 */
typealias V2ImageTextSnippetType81 = V2ImageTextSnippetType81View
