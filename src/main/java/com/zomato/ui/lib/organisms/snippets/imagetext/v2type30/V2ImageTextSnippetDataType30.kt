package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

/**
 * ZV2ImageTextSnippetDataType30 under the name its callers use.
 */
typealias V2ImageTextSnippetDataType30 = ZV2ImageTextSnippetDataType30
