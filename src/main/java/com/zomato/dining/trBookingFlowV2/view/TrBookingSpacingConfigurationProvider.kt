/*
 * Supplies list spacing rules by passing five position-based lambdas to
 * BaseSpacingConfigurationProvider: a fixed gap between items, whether to apply an offset, whether
 * to pad top and bottom, and how much top and bottom spacing to use. Each lambda reads the item at
 * the requested position, and most also read its neighbours, from the adapter at call time, so
 * results follow whatever list the adapter holds then. Type pairs are matched in when blocks where
 * the first matching branch wins. Unmatched items go to the home provider's lambda of the same
 * kind, and if that lambda is null a fixed default is used.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.application.zomato.R
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Neighbours come from adapter.items.getOrNull, so at the first or last position the previous or
 * next item is null and no neighbour-based branch can match. Branch order settles overlaps: a
 * V2ImageTextSnippetType79Data that is the last item but follows a TitleRvData gets top padding
 * from the earlier title branch, and the last-item false branch is reached only when the previous
 * item is neither a title nor another type-79 item. For two type-79 items ending the list, the
 * first gets no bottom padding and the second does. The offset applies only to
 * BackgroundColorHolder items with a non-null bgColor that are not titles or horizontal rows.
 */
class TrBookingSpacingConfigurationProvider(
    homeSpacingConfigurationProvider: CommonsHomeSpacingConfigurationProvider,
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing        = { position -> ResourceUtils.h(R.dimen.sushi_spacing_base) },
    shouldApplyOffset = { position ->
        val currentItem = adapter.getItemOrNull(position)
        currentItem !is TitleRvData && currentItem !is HorizontalRvData && (currentItem is BackgroundColorHolder && currentItem.bgColor != null)
    },
    shouldApplyTopPadding = { position ->
        val currentData  = adapter.getItemOrNull(position) as? UniversalRvData
        val previousData = adapter.items.getOrNull(position - 1) as? UniversalRvData
        val nextData     = adapter.items.getOrNull(position + 1) as? UniversalRvData

        when {
            (currentData is SnippetHeaderType4DataV2 && previousData is HorizontalRvData) -> true
            (currentData is HorizontalRvData && previousData is TitleRvData) -> true
            (currentData is TitleRvData && previousData is HorizontalRvData) -> true
            (currentData is MultilineTextSnippetDataType3) -> true
            (currentData is TitleRvData) -> true
            (currentData is V2ImageTextSnippetType79Data && previousData is TitleRvData) -> true
            (currentData is V2ImageTextSnippetType79Data && previousData is V2ImageTextSnippetType79Data) -> true
            (currentData is V2ImageTextSnippetType79Data && adapter.items.size == position + 1) -> false
            (currentData is TabSnippetType7Data) -> true
            else -> homeSpacingConfigurationProvider.shouldApplyTopPadding?.invoke(position) ?: true
        }
    },
    shouldApplyBottomPadding = { position ->
        val currentData  = adapter.getItemOrNull(position) as? UniversalRvData
        val previousData = adapter.items.getOrNull(position - 1) as? UniversalRvData
        val nextData     = adapter.items.getOrNull(position + 1) as? UniversalRvData

        when {
            (currentData is TitleRvData && nextData is HorizontalRvData) -> false
            (currentData is HorizontalRvData) -> false
            (currentData is MultilineTextSnippetDataType3) -> true
            (currentData is TitleRvData && nextData is V2ImageTextSnippetType79Data) -> false
            (currentData is V2ImageTextSnippetType79Data && nextData is V2ImageTextSnippetType79Data) -> false
            (currentData is V2ImageTextSnippetType79Data && adapter.items.size == position + 1) -> true
            (currentData is TabSnippetType7Data) -> false
            else -> homeSpacingConfigurationProvider.shouldApplyBottomPadding?.invoke(position) ?: true
        }
    },
    conditionalBottomSpacing = { position ->
        val currentData  = adapter.getItemOrNull(position) as? UniversalRvData
        val previousData = adapter.items.getOrNull(position - 1) as? UniversalRvData
        val nextData     = adapter.items.getOrNull(position + 1) as? UniversalRvData

        when {
            // A MultilineTextSnippetDataType3 always gets sushi_spacing_page_side. Other items
            // take the home provider's value, and when that lambda is null they fall back to the
            // same page-side dimension, so every item then gets it.
            currentData is MultilineTextSnippetDataType3 -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            else -> homeSpacingConfigurationProvider.conditionalBottomSpacing?.invoke(position) ?: ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        }
    },
    conditionalTopSpacing = { position ->
        val currentData  = adapter.getItemOrNull(position) as? UniversalRvData
        val previousData = adapter.items.getOrNull(position - 1) as? UniversalRvData
        val nextData     = adapter.items.getOrNull(position + 1) as? UniversalRvData

        when {
            (currentData is SnippetHeaderType4DataV2 && previousData is HorizontalRvData) -> ResourceUtils.h(R.dimen.size32)
            (currentData is HorizontalRvData && previousData is TitleRvData) -> ResourceUtils.h(R.dimen.dimen_10)
            (currentData is TitleRvData && previousData is HorizontalRvData) -> ResourceUtils.h(R.dimen.size_6)
            (currentData is MultilineTextSnippetDataType3) -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            (currentData is TitleRvData) -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            (currentData is V2ImageTextSnippetType79Data && previousData is TitleRvData) -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            (currentData is V2ImageTextSnippetType79Data && previousData is V2ImageTextSnippetType79Data) -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            else -> homeSpacingConfigurationProvider.conditionalTopSpacing?.invoke(position) ?: ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        }
    }
)
