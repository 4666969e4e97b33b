package com.zomato.reviewsFeed.feed.data.curator

import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data

/**
 * Turns review data into feed snippet lists, optionally prefixed by a title and a contributions
 * count.
 */
interface FeedCurator {
    fun buildSnippets(reviewsList: List<*>, addTitle: Boolean, addTotalContributionsCount: Boolean): ArrayList<*>
    fun createSnippetType11Data(
        title: String,
        subtitle: String,
        buttonText: String
    ): FeedSnippetType11Data
}
