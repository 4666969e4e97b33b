package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.reviewsFeed.feed.snippets.models.FeedPersonSnippetData

/**
 * Holds the person bound to a row; the renderers read every field through it.
 */
class FeedPersonSnippetVM {

    var data: FeedPersonSnippetData? = null

    var snippetData: FeedPersonSnippetData?
        get() = data
        set(value) {
            data = value
        }

    fun getSubtitleText(): String? = data?.subtitleData?.text

    fun subtitle(): String? = getSubtitleText()
}
