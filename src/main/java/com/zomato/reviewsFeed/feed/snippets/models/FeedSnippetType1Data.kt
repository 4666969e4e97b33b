package com.zomato.reviewsFeed.feed.snippets.models

/**
 * A person card of the feed (type 1): the fields of FeedPersonSnippetData.
 */
class FeedSnippetType1Data : FeedPersonSnippetData()
