package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData

/**
 * Holds the buttons row bound to a holder.
 */
class HorizontalButtonsSnippetVM {
    var data: HorizontalButtonsSnippetData? = null
}
