/*
 * Contract for turning server snippet responses into feed list items, with flags for initial and
 * normal fetches, and for building a type-11 snippet from title, subtitle and button text.
 */
package com.zomato.reviewsFeed.feed.data.curator

import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.ui.lib.snippets.SnippetResponseData

interface FeedCurator {
    fun buildSnippets(snippetList: List<SnippetResponseData>?, isInitialRequest: Boolean, isNormalFetch: Boolean): ArrayList<Any>
    fun createSnippetType11Data(
        title: String,
        subtitle: String,
        buttonText: String
    ): FeedSnippetType11Data
}
