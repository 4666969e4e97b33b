/*
 * Works out spacing for list positions from the types of adapter items at and around each
 * position. Six lambdas are passed to BaseSpacingConfigurationProvider. Each takes a position,
 * reads items through ListUtils2.getItemAt on adapter.items, and returns a pixel size or a
 * Boolean. Items are read when a lambda runs, so the results follow the adapter's current list.
 * Neighbour lookups at it - 1 and it + 1 go past the ends at the first and last positions. The
 * nullable casts let a missing item fall to the else or false results.
 */
package com.library.zomato.ordering.home

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type36.V3ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData

/**
 * betweenSpacing is used only as the fallback of the first lambda. Its default is read from
 * resources each time an instance is built.
 */
class MoneyV2HomeSpacingConfiguration(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(
    {
        /**
         * Header type 4, tooltip type 2 and image-text type 79 items get sushi_spacing_extra.
         * Every other item, including a missing one, gets betweenSpacing.
         */
        val currItem = ListUtils2.getItemAt(it, adapter.items) as UniversalRvData?
        when {
            currItem is SnippetHeaderType4DataV2 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            currItem is TooltipSnippetType2Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            currItem is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            else -> betweenSpacing
        }
    },
    {
        // A header counts only when it sits between an image-text type 79 and a text type 17. For
        // example, [Type79, Header, Type17] at position 1 gives true, while [Type79, Header,
        // Tooltip] gives false.
        val prevItem = ListUtils2.getItemAt(it - 1, adapter.items) as UniversalRvData?
        val currItem = ListUtils2.getItemAt(it, adapter.items) as UniversalRvData?
        val nextItem = ListUtils2.getItemAt(it + 1, adapter.items) as UniversalRvData?
        currItem is TextSnippetType17Data ||
            currItem is V2ImageTextSnippetType79Data ||
            (currItem is SnippetHeaderType4DataV2 && prevItem is V2ImageTextSnippetType79Data && nextItem is TextSnippetType17Data) ||
            currItem is TooltipSnippetType2Data
    },
    {
        // True for header, image-text type 79, accordion type 10 and image-text type 36 items,
        // based on the current item alone.
        val prevItem = ListUtils2.getItemAt(it - 1, adapter.items) as UniversalRvData?
        val currItem = ListUtils2.getItemAt(it, adapter.items) as UniversalRvData?
        val nextItem = ListUtils2.getItemAt(it + 1, adapter.items) as UniversalRvData?
        currItem is SnippetHeaderType4DataV2 ||
            currItem is V2ImageTextSnippetType79Data ||
            currItem is AccordionSnippetDataType10 ||
            currItem is V3ImageTextSnippetDataType36
    },
    {
        // True for seven item types, including buttons and text buttons. The result depends only
        // on the current item.
        val currItem = ListUtils2.getItemAt(it, adapter.items) as UniversalRvData?
        val nextItem = ListUtils2.getItemAt(it + 1, adapter.items) as UniversalRvData?
        currItem is SnippetHeaderType4DataV2 ||
            currItem is ZButtonItemRendererData ||
            currItem is TextButtonSnippetDataType3 ||
            currItem is TextSnippetType17Data ||
            currItem is V2ImageTextSnippetType79Data ||
            currItem is TooltipSnippetType2Data ||
            currItem is AccordionSnippetDataType10
    },
    {
        // Branch order matters. A header followed by a text type 17 gets dimen_18, and any other
        // header falls through to sushi_spacing_page_side.
        val currItem = ListUtils2.getItemAt(it, adapter.items) as UniversalRvData?
        val nextItem = ListUtils2.getItemAt(it + 1, adapter.items) as UniversalRvData?

        if (currItem is SnippetHeaderType4DataV2 && nextItem is TextSnippetType17Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_18)
        } else if (currItem is TextSnippetType17Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
        } else if (currItem is V2ImageTextSnippetType79Data && nextItem is TooltipSnippetType2Data) {
            // This case must be checked before the general type 79 branch. It gives a type 79
            // followed by a tooltip the smaller micro spacing instead of extra.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        } else if (currItem is V2ImageTextSnippetType79Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (currItem is TooltipSnippetType2Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (currItem is AccordionSnippetDataType10)
        {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },
    {
        val prevItem = ListUtils2.getItemAt(it - 1, adapter.items) as UniversalRvData?
        val currItem = ListUtils2.getItemAt(it, adapter.items) as UniversalRvData?
        val nextItem = ListUtils2.getItemAt(it + 1, adapter.items) as UniversalRvData?

        when {
            // This sandwiched header case (type 79 before, type 17 after) comes first because the
            // plain header branch below would also match it. It gets mini instead of alone.
            currItem is SnippetHeaderType4DataV2 &&
                prevItem is V2ImageTextSnippetType79Data &&
                nextItem is TextSnippetType17Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            currItem is SnippetHeaderType4DataV2 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            currItem is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            // Image-text type 36 gets macro spacing. Every other type, including a missing item,
            // gets sushi_spacing_extra.
            currItem is V3ImageTextSnippetDataType36 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
    },
)
