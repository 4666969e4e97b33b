/*
 * Builds the list of view renderers that a review listing registers. Each renderer handles one
 * snippet type. Every renderer except the dish rating one receives the same
 * ReviewListInteractions, which carries user actions back from the bound views.
 */
package com.zomato.reviewsFeed.review

import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedReviewUserVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType11ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType12Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType13Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType4ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType9Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetTypeDishRatingVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalButtonsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalTagsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.ImageCollageSnippetRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Returns a new mutable list on each call, so callers never share renderer instances. The list
 * holds eleven renderers. FeedSnippetTypeDishRatingVR is the only one built without interactions,
 * so its views have no callback from this list. The element type ViewRenderer<*, *> lets renderers
 * with different data and view holder types sit in one list.
 */
fun createRenderers(reviewInteractions: ReviewListInteractions) =
    arrayListOf<ViewRenderer<*, *>>(
        FeedSnippetType3ViewRenderer(reviewInteractions),
        FeedSnippetType4ViewRenderer(reviewInteractions),
        FeedSnippetType9Renderer(reviewInteractions),
        FeedSnippetTypeDishRatingVR(),
        HorizontalButtonsSnippetRenderer(reviewInteractions),
        FeedReviewUserVR(reviewInteractions),
        ImageCollageSnippetRenderer(reviewInteractions),
        HorizontalTagsSnippetRenderer(reviewInteractions),
        FeedSnippetType11ViewRenderer(reviewInteractions),
        FeedSnippetType12Renderer(reviewInteractions),
        FeedSnippetType13Renderer(reviewInteractions),
    )
