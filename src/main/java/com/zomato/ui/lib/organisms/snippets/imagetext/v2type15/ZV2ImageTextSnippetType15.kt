package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

/**
 * V2ImageTextSnippetType15View under the name its callers use.
 */
typealias ZV2ImageTextSnippetType15 = V2ImageTextSnippetType15View
