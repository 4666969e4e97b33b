package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

/**
 * V2ImageTextSnippetType3View under the name its callers use.
 */
typealias V2ImageTextSnippetType3 = V2ImageTextSnippetType3View
