package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

/**
 * V2ImageTextSnippetType51View under the name its callers use.
 */
typealias V2ImageTextSnippetType51 = V2ImageTextSnippetType51View
