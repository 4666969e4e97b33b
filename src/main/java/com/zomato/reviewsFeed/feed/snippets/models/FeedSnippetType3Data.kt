package com.zomato.reviewsFeed.feed.snippets.models

/**
 * A person card of the feed (type 3): the fields of FeedPersonSnippetData.
 */
class FeedSnippetType3Data : FeedPersonSnippetData()
