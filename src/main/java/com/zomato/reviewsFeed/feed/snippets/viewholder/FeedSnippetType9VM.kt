package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data

/**
 * Holds the counts line bound to a row.
 */
class FeedSnippetType9VM {
    var data: FeedSnippetType9Data? = null
}
