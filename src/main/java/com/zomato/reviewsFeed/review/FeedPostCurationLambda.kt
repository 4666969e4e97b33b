/*
 * Flattens one feed post into the rows a feed list shows. For a FeedPostData it walks the post's
 * items in order and stamps post-level ids onto every snippet that is a FeedPostComparable. It
 * then lets snippets that are BaseTrackingData pull tracking from the post, and for each
 * recognised snippet type it sets the spacing or hands the snippet to FeedCurationUtil before
 * adding it. Most branches add the snippet instance itself after changing it in place, while
 * section headers, separators and TextSnippetType1Data are replaced by objects that
 * FeedCurationUtil builds. Items of any other type are dropped, and any input that is not a
 * FeedPostData gives an empty list.
 */
package com.zomato.reviewsFeed.review

import com.application.zomato.R
import com.zomato.reviewsFeed.feed.data.curator.FeedCurationUtil
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostData
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

/**
 * Implements the function type (Any) -> List<UniversalRvData?>, so the object itself can be passed
 * wherever such a function is expected. JvmSuppressWildcards keeps the element type free of a
 * wildcard in the Java signature. The override's non-null element list fits because List is
 * covariant.
 */
internal object FeedPostCurationLambda : (Any) -> List<@kotlin.jvm.JvmSuppressWildcards UniversalRvData?> {
    /**
     * Each item yields at most one row because the type checks form a single else-if chain, and
     * output order follows item order. For example, items [FeedSnippetType3Data, an unknown type,
     * TruncatedTextSnippetData] give two rows in that order.
     */
    override fun invoke(snippetData: Any): List<UniversalRvData> {
        return if (snippetData is FeedPostData) {
            ArrayList<UniversalRvData>().apply {
                // A null items list leaves the ArrayList empty, so the caller gets an empty list,
                // not null.
                snippetData.items?.forEach { data ->
                    if (data.snippetData is FeedPostComparable) {
                        data.snippetData?.let {
                            (it as? FeedPostComparable)?.apply {
                                // These five assignments overwrite whatever the snippet held with
                                // the post's values. They run before any layout branch, so a
                                // snippet keeps them even if no branch below adds it.
                                postId = snippetData.postId
                                reviewId = snippetData.reviewId
                                feedPostTrackingDataList = snippetData.trackingDataList
                                resId = snippetData.resId
                                experienceId = snippetData.experienceId
                            }
                        }
                    }

                    // This step is independent of the one above, so a snippet that is both
                    // FeedPostComparable and BaseTrackingData gets the ids and the tracking. Like
                    // that step, it changes the snippet whether or not it is added.
                    if (data.snippetData is BaseTrackingData) {
                        (data.snippetData as? BaseTrackingData)?.extractAndSaveBaseTrackingData(snippetData)
                    }

                    // The spacing fields take R.dimen resource ids, not pixel sizes.
                    // FeedSnippetType3Data gets page-side spacing on top, start and end, and base
                    // spacing below.
                    if (data.snippetData is FeedSnippetType3Data) {
                        (data.snippetData as? FeedSnippetType3Data)?.apply {
                            // Assigning a new LayoutConfigData replaces any layout the snippet
                            // arrived with; apply returns the same snippet, which ?.let(::add)
                            // then appends.
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_page_side,
                                    bottomSpacing = R.dimen.sushi_spacing_base,
                                    startSpacing = R.dimen.sushi_spacing_page_side,
                                    endSpacing = R.dimen.sushi_spacing_page_side,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is FeedSnippetType4Data) {
                        (data.snippetData as? FeedSnippetType4Data)?.apply {
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_extra,
                                    bottomSpacing = R.dimen.sushi_spacing_extra,
                                    startSpacing = R.dimen.sushi_spacing_page_side,
                                    endSpacing = R.dimen.sushi_spacing_page_side,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is FeedSnippetType9Data) {
                        (data.snippetData as? FeedSnippetType9Data)?.apply {
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_femto,
                                    bottomSpacing = R.dimen.sushi_spacing_base,
                                    startSpacing = R.dimen.sushi_spacing_page_side,
                                    endSpacing = R.dimen.sushi_spacing_page_side,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is FeedSnippetType11Data) {
                        (data.snippetData as? FeedSnippetType11Data)?.apply {
                            // Unlike the inline branches, the layout here comes from
                            // FeedCurationUtil.applyStatusAndLayout, called with 3; the snippet
                            // itself is still what gets added.
                            FeedCurationUtil.applyStatusAndLayout(this, 3)
                        }?.let(::add)
                    } else if (data.snippetData is SectionHeaderData) {
                        // The header is not added as it is: the object returned by toTitleRvData
                        // takes its place. The hard cast cannot fail because the is-check just
                        // passed.
                        add(FeedCurationUtil.toTitleRvData(data.snippetData as SectionHeaderData))
                    } else if (data.snippetData is FeedSnippetType12Data) {
                        (data.snippetData as? FeedSnippetType12Data)?.apply {
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_femto,
                                    bottomSpacing = R.dimen.sushi_spacing_femto,
                                    startSpacing = R.dimen.sushi_spacing_page_side,
                                    endSpacing = R.dimen.sushi_spacing_page_side,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is FeedSnippetType13Data) {
                        (data.snippetData as? FeedSnippetType13Data)?.apply {
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_femto,
                                    bottomSpacing = R.dimen.sushi_spacing_page_side,
                                    startSpacing = R.dimen.sushi_spacing_page_side,
                                    endSpacing = R.dimen.sushi_spacing_page_side,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is TruncatedTextSnippetData) {
                        (data.snippetData as? TruncatedTextSnippetData)?.apply {
                            // Forces truncated to true each time, overriding whatever value the
                            // snippet carried, so every snippet of this type is added in its
                            // truncated state.
                            truncated = true
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_femto,
                                    bottomSpacing = R.dimen.sushi_spacing_extra,
                                    startSpacing = R.dimen.sushi_spacing_page_side,
                                    endSpacing = R.dimen.sushi_spacing_page_side,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is HorizontalButtonsSnippetData) {
                        (data.snippetData as? HorizontalButtonsSnippetData)?.apply {
                            // Spacing for this type is set by
                            // FeedCurationUtil.applyHorizontalButtonsLayout instead of inline
                            // values.
                            FeedCurationUtil.applyHorizontalButtonsLayout(this)
                        }?.let(::add)
                    } else if (data.snippetData is ImageCollageSnippetData) {
                        (data.snippetData as? ImageCollageSnippetData)?.apply {
                            // Uses macro start and end spacing where every other inline branch
                            // uses page-side spacing.
                            layoutConfigData =
                                LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_femto,
                                    bottomSpacing = R.dimen.sushi_spacing_extra,
                                    startSpacing = R.dimen.sushi_spacing_macro,
                                    endSpacing = R.dimen.sushi_spacing_macro,
                                )
                        }?.let(::add)
                    } else if (data.snippetData is SnippetConfigSeparator) {
                        (data.snippetData as? SnippetConfigSeparator)
                            ?.let { FeedCurationUtil.createSnippetConfigSeparatorData(it) }
                            ?.let(::add)
                    } else if (data.snippetData is TextSnippetType1Data) {
                        // Only titleData is handed to toTextRendererData, so the added row is
                        // built from the title alone and the rest of the TextSnippetType1Data is
                        // not carried over.
                        add(FeedCurationUtil.toTextRendererData((data.snippetData as TextSnippetType1Data).titleData))
                    }
                }
            }
        } else {
            // Any input that is not a FeedPostData gives an empty list rather than null or an
            // error.
            emptyList()
        }
    }
}
