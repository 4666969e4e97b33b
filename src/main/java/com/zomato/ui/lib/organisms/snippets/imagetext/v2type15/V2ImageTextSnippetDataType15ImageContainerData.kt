package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

/**
 * The animated image container of the type 15 snippet, also used by promo rails and menu promos.
 */
typealias V2ImageTextSnippetDataType15ImageContainerData = V2ImageTextSnippetDataType15.ImageContainerData
