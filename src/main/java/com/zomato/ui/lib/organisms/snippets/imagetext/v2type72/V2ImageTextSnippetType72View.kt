package com.zomato.ui.lib.organisms.snippets.imagetext.v2type72

/**
 * V2ImageTextSnippetView under the name its callers use.
 */
typealias V2ImageTextSnippetType72View = V2ImageTextSnippetView
