package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

/**
 * The view of V3ImageTextSnippetDataType24; renderers and click listeners name it by this name.
 */
typealias V3ImageTextSnippetType24View = ZV3ImageTextSnippetType24
