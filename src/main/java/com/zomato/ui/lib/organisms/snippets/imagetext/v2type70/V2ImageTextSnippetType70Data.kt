package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

/**
 * ZV2ImageTextSnippetType70Data under the name its callers use.
 */
typealias V2ImageTextSnippetType70Data = ZV2ImageTextSnippetType70Data
