package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

/**
 * OrderHistorySnippetType2View under the name its callers use.
 */
typealias ZOrderHistorySnippetType2 = OrderHistorySnippetType2View
