package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

/**
 * V2ImageTextSnippetType32View under the name its callers use.
 */
typealias V2ImageTextSnippetType32 = V2ImageTextSnippetType32View
