/*
 * Builds the feed's spacing rules for BaseSpacingConfigurationProvider from five lambdas: a
 * constant page-side pixel value, three per-position boolean flags and a per-position pixel gap.
 * Each per-position lambda reads the item at localPosition from the shared adapter, and most also
 * read the item after it. Each then picks its result by type in a when chain where the first
 * matching branch wins. Reordering branches therefore changes the result for any pair that matches
 * more than one branch.
 */
package com.zomato.reviewsFeed.feed.ui.util

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The lambdas call adapter on every invocation, so results follow the adapter's items at that
 * moment. betweenSpacing is only the fallback of the last lambda.
 */
class FeedSpacingConfigProvider(
    adapter: UniversalAdapter,
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
) :
    BaseSpacingConfigurationProvider(
        { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) },
        { localPosition ->
            val itemData = adapter.getItemOrNull(localPosition)
            // Listed container, title, post, separator and rating types give false. Anything else
            // gives true, including a null item, because null matches no is check.
            when (itemData) {
                is HorizontalRvData -> false
                is BaseViewPagerSnippetData<*> -> false
                is TitleRvData -> false
                is FeedPostComparable -> false
                is SnippetConfigSeparatorType -> false
                is InfoRailSnippetDataType1 -> false
                is FeedSnippetType11Data -> false
                is RestaurantRatingViewRendererData -> false
                else -> true
            }
        },
        { localPosition ->
            val itemData = adapter.getItemOrNull(localPosition)
            val nextItemData = adapter.getItemOrNull(localPosition + 1)
            when {
                // Position 0 is tested first, so a TitleRvData followed by HorizontalRvData at the
                // top still gives false.
                localPosition == 0 -> false
                itemData is TitleRvData && nextItemData is HorizontalRvData -> true
                else -> false
            }
        },
        { localPosition ->
            val itemData = adapter.getItemOrNull(localPosition)
            val nextItemData = adapter.getItemOrNull(localPosition + 1)
            // The true pair rules sit above the broad false checks below. For example,
            // FeedSnippetType3Data followed by HorizontalTagsSnippetData returns true before the
            // next-is-FeedSnippetType3Data check is reached.
            when {
                itemData is HorizontalRvData -> true
                itemData is FeedSnippetType12Data -> true
                itemData is FeedSnippetType3Data && nextItemData is HorizontalTagsSnippetData -> true
                itemData is FeedSnippetType11Data && nextItemData is FeedSnippetType11Data -> true
                (itemData is FeedSnippetType3Data && nextItemData is TruncatedTextSnippetData) -> true
                (itemData is FeedSnippetType12Data && nextItemData is TruncatedTextSnippetData) -> true
                (itemData is FeedSnippetType11Data && nextItemData is FeedSnippetType9Data) -> true
                // No earlier branch tests HorizontalTagsSnippetData as the current item, so such
                // an item always gives false here.
                itemData is HorizontalTagsSnippetData -> false
                nextItemData is FeedSnippetType3Data -> false
                itemData is FeedSnippetType3Data && nextItemData is SnippetConfigSeparatorType -> false
                itemData is SnippetConfigSeparatorType && nextItemData is FeedSnippetType4Data -> false
                itemData is TitleRvData && nextItemData is FeedSnippetType3Data -> false
                // These two true rules must stay above the later next-is-FeedSnippetType9Data
                // check, which would otherwise make them false.
                itemData is HorizontalButtonsSnippetData && nextItemData is FeedSnippetType9Data -> true
                itemData is SnippetConfigSeparatorType && nextItemData is FeedSnippetType9Data -> true
                itemData is HorizontalButtonsSnippetData && nextItemData is SnippetConfigSeparatorType -> false
                // No earlier branch tests FeedSnippetType4Data or FeedSnippetType9Data as the
                // current item, so both give false whatever follows.
                itemData is FeedSnippetType4Data -> false
                itemData is FeedSnippetType9Data -> false
                nextItemData is HorizontalButtonsSnippetData -> false
                itemData is TruncatedTextSnippetData -> false
                // This true is reached only when no earlier next-item check matched. For example,
                // followed by HorizontalButtonsSnippetData it has already returned false.
                itemData is V2ImageTextSnippetDataType37 -> true
                nextItemData is FeedSnippetType9Data -> false
                itemData is ZTextViewItemRendererData || nextItemData is ZTextViewItemRendererData -> true
                // An unmatched item with a null next item falls through to else and gives true.
                nextItemData is UniversalOverlayData -> false
                else -> true
            }
        },
        { localPosition ->
            val itemData = adapter.getItemOrNull(localPosition)
            val nextItemData = adapter.getItemOrNull(localPosition + 1)
            when {
                // These two types come first, so they get sushi_spacing_loose even when a
                // ZTextViewItemRendererData follows.
                itemData is ImageTextSnippetDataType17 || itemData is InfoRailSnippetDataType1 ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                itemData is SnippetConfigSeparatorType && nextItemData is FeedSnippetType9Data ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                itemData is FeedSnippetType11Data && nextItemData is FeedSnippetType11Data ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                // Text neighbours are checked before the FeedSnippetType12Data rules. So
                // FeedSnippetType12Data followed by ZTextViewItemRendererData gets
                // sushi_spacing_mini, not macro.
                nextItemData is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                itemData is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                itemData is FeedSnippetType3Data && nextItemData is HorizontalTagsSnippetData ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                itemData is FeedSnippetType3Data && nextItemData is TruncatedTextSnippetData ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                // This pair must stay above the general FeedSnippetType12Data rule, which would
                // otherwise give sushi_spacing_macro instead of sushi_spacing_extra.
                itemData is FeedSnippetType12Data && nextItemData is TruncatedTextSnippetData ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                itemData is FeedSnippetType12Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                itemData is FeedSnippetType11Data && nextItemData is FeedSnippetType9Data ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                itemData is ImageCollageSnippetData && nextItemData is SnippetConfigSeparatorType ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                itemData is V2ImageTextSnippetDataType37 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                nextItemData is UniversalOverlayData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                // HorizontalRvData followed by anything but FeedSnippetType3Data, including a null
                // next item, gets sushi_spacing_alone. When FeedSnippetType3Data follows, it falls
                // through to betweenSpacing.
                itemData is HorizontalRvData && nextItemData !is FeedSnippetType3Data ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                // Pairs that match no branch get betweenSpacing, which is sushi_spacing_extra
                // unless the caller passes another value.
                itemData is FeedSnippetType3Data && nextItemData is FeedSnippetType12Data ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                else -> betweenSpacing
            }
        }
    )
