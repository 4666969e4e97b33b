/*
 * Maps each adapter position to spacing, offset and padding rules for the subscription list by
 * checking the item's data type in the UniversalAdapter and choosing a sushi dimension. The base
 * provider calls these lambdas with a position. The top and bottom spacing lambdas also look at
 * the next item through getItemOrNull, so at the last position that item is null and only checks
 * on the current item can match. Pixel values are read from resources on each call.
 */
package com.application.zomato.subscription.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * betweenSpacing defaults to the page side dimension and is used for any item that no earlier case
 * matches; positions are resolved against the adapter passed here.
 */
class SubscriptionSpacingConfigurationProvider(
    betweenSpacing: Int =
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { position ->
        val currentItem = adapter.getItem(position)
        when {
            (currentItem as? OffsetRemovable)?.shouldRemoveOffset == true ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
            // The OffsetRemovable check runs first, so a flagged item of any type gets the
            // negative spacing; horizontal snap rails get the same value without the flag.
            currentItem is BaseHorizontalSnapRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
            currentItem is V3ImageTextSnippetType8Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            else -> betweenSpacing
        }
    },
    shouldApplyOffset = { position ->
        when (val currentItem = adapter.getItem(position)) {
            is V2ImageTextSnippetType79Data -> currentItem.snippetBGColor == null
            is ZButtonItemRendererData -> false
            is V3ImageTextSnippetType6Data -> false
            is V2ImageTextSnippetDataType53 -> false
            is TextButtonSnippetDataType3 -> false
            else -> true
        }
    },
    shouldApplyTopPadding = { _ -> true },
    shouldApplyBottomPadding = { _ -> true },
    conditionalBottomSpacing = { position ->
        val nextItem = adapter.getItemOrNull(position + 1)
        val currentItem = adapter.getItem(position)
        when {
            // A title gets loose space below only when a horizontal rail follows it; otherwise it
            // falls through to the later checks.
            currentItem is TitleRvData && nextItem is HorizontalRvData ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is V2ImageTextSnippetType79Data ||
                currentItem is V3ImageTextSnippetType6Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is V3ImageTextSnippetType8Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            // && binds tighter than ||, so this matches a type-13 snippet followed by a type-5 tag
            // layout, or any item not caught above that is followed by a button renderer.
            currentItem is ImageTextSnippetDataType13 &&
                nextItem is TagLayoutDataType5 ||
                nextItem is ZButtonItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }
    },
    conditionalTopSpacing = { position ->
        val nextItem = adapter.getItemOrNull(position + 1)
        val currentItem = adapter.getItem(position)
        when {
            // Mirrors the bottom rules, except that the title case depends on a following type-8
            // snippet, and there is no tag or button case.
            currentItem is TitleRvData && nextItem is V3ImageTextSnippetType8Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentItem is V2ImageTextSnippetType79Data ||
                currentItem is V3ImageTextSnippetType6Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is V3ImageTextSnippetType8Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }
    }
)
