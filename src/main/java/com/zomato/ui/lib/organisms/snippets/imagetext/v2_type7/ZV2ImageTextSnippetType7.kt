package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

/**
 * The view of ZV2ImageTextSnippetDataType7, under the name strips of these snippets cast to.
 */
typealias ZV2ImageTextSnippetType7 = ImageTextType7View
