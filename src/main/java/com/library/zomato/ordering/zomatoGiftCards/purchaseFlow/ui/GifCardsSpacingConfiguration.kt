/*
 * Sets the vertical spacing and padding of a gift card purchase list by passing position-based
 * lambdas to BaseSpacingConfigurationProvider, each backed by the UniversalAdapter's items. Each
 * lambda fetches the item at the given position through ListUtils2.getItemOrNull, and some also
 * fetch the neighbours at position - 1 or + 1. It then picks a dimension resource or a flag from
 * those items' runtime types. Type checks fail on a null item, so a missing neighbour matches only
 * the explicit null check in conditionalTopSpacing. Tab and horizontal-snap items get a negative
 * between spacing.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * The betweenSpacing parameter shadows nothing in the provider call; it is reached only through
 * the between-spacing lambda's else branch, so a caller's value applies only to item types not
 * listed there. The adapter is captured and its items are read on every lambda call, so changes to
 * the list are picked up without rebuilding this object.
 */
class GifCardsSpacingConfiguration (
    betweenSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter
): BaseSpacingConfigurationProvider(
    betweenSpacing = {
        when (val data = ListUtils2.getItemOrNull(it, adapter.items)) {
            is TabSnippetType6Data,
            is HorizontalSnapRvData -> ResourceUtils.h(R.dimen.sushi_spacing_base_negative)

            is MultilineTextSnippetDataType1,
            is TimelineDataType2 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)

            is ImageTextSnippetDataType37 ->  ResourceUtils.h(R.dimen.sushi_spacing_base)

            else -> betweenSpacing
        }
    },
    shouldApplyOffset = {
        val item = ListUtils2.getItemOrNull(it, adapter.items)
        item is TabSnippetType6Data
                || item is HorizontalSnapRvData
                || item is MultilineTextSnippetDataType1
                || item is V3ImageTextSnippetType8Data
                || item is V2ImageTextSnippetType79Data
                || item is TimelineDataType2
                || item is TextSnippetType15Data
                || item is ImageTextSnippetDataType37
    },
    shouldApplyTopPadding = {
        val prevItem = ListUtils2.getItemOrNull(it - 1, adapter.items)
        val currentItem = ListUtils2.getItemOrNull(it, adapter.items)
        val nextItem = ListUtils2.getItemOrNull(it + 1, adapter.items)
        (prevItem is SnippetHeaderType4DataV2 && currentItem is MultilineTextSnippetDataType1)
                ||
        currentItem is SnippetHeaderType4DataV2
                ||

                currentItem is ZTipsSnippetDataType1 ||
                (currentItem is V2ImageTextSnippetType79Data )||
((currentItem is ZTextViewItemRendererData)) ||
(currentItem is TimelineDataType2) ||
(currentItem is ImageTextSnippetDataType43 && it == 0) ||
                (currentItem is TipsSnippetDataType2)   ||
                currentItem is V3ImageTextSnippetType8Data ||
                (currentItem is TextSnippetType15Data && (
                    prevItem is SnippetHeaderType4DataV2)) ||
                (currentItem is ImageTextSnippetDataType37)
    },
    shouldApplyBottomPadding = {
        val currentItem = ListUtils2.getItemOrNull(it, adapter.items)
        val nextItem = ListUtils2.getItemOrNull(it + 1, adapter.items)

        // A separator directly followed by a text item is the only pair that is not overridden
        when {
            // Because nextItem is read at position + 1, the last item has no next item and always
            // takes the true branch.
            currentItem is SnippetConfigSeparatorType && nextItem is ZTextViewItemRendererData -> false

            else -> true
        }
    },
    conditionalBottomSpacing = {
        val currentItem = ListUtils2.getItemOrNull(it, adapter.items)
        val nextItem = ListUtils2.getItemOrNull(it + 1, adapter.items)

        when {
            // Branches are tried top to bottom and the first match wins, so order history and V3
            // type 8 items get their spacing whatever follows them.
            currentItem is ZOrderHistorySnippetType1Data -> ResourceUtils.h(R.dimen.sushi_spacing_loose)

            // This spacing depends on the next item: for example, a multiline text item followed
            // by a button gets sushi_spacing_extra, but one followed by any other item falls to
            // sushi_spacing_page_side.
            currentItem is MultilineTextSnippetDataType1  && nextItem is ZButtonItemRendererData -> ResourceUtils.h(R.dimen.sushi_spacing_extra)

          currentItem is V3ImageTextSnippetType8Data ->  ResourceUtils.h(R.dimen.sushi_spacing_extra)
            currentItem is ImageTextSnippetDataType12 ->  ResourceUtils.h(R.dimen.sushi_spacing_loose)
            // A type 13 item gets sushi_spacing_loose only when a V2 type 79 item comes right
            // after it; otherwise it takes the page-side default.
            currentItem is ImageTextSnippetDataType13 && nextItem is V2ImageTextSnippetType79Data  ->  ResourceUtils.h(R.dimen.sushi_spacing_loose)
            currentItem is TimelineDataType2 ->  ResourceUtils.h(R.dimen.sushi_spacing_extra)
            else -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        }
    },
      conditionalTopSpacing = {
          val prevItem = ListUtils2.getItemOrNull(it - 1, adapter.items)
          val currentItem = ListUtils2.getItemOrNull(it, adapter.items)


          when {
              // A header at position 0 has no previous item and so matches the null check. That
              // header, or one placed after a V3 type 8, tips type 1 or V2 type 79 item, gets
              // sushi_spacing_alone.
              currentItem is SnippetHeaderType4DataV2 && (prevItem is V3ImageTextSnippetType8Data
                      || prevItem is ZTipsSnippetDataType1  ||
                      prevItem == null ||
                      (prevItem is V2ImageTextSnippetType79Data)) ->

                  ResourceUtils.h(R.dimen.sushi_spacing_alone)
              // This branch must stay below the previous one, since it matches every header and
              // would otherwise hide the sushi_spacing_alone case.
              currentItem is SnippetHeaderType4DataV2 -> ResourceUtils.h(R.dimen.dimen_20)

              currentItem is V2ImageTextSnippetType79Data ->  ResourceUtils.h(R.dimen.sushi_spacing_page_side)

              // The position check mirrors the one in shouldApplyTopPadding, so a type 43 item
              // below the top falls through to sushi_spacing_extra.
              currentItem is ImageTextSnippetDataType43 && it == 0 ->  ResourceUtils.h(R.dimen.size_50)

              currentItem is TipsSnippetDataType2 ->  ResourceUtils.h(R.dimen.sushi_spacing_page_side)
              (currentItem is TextSnippetType15Data) ->  ResourceUtils.h(R.dimen.sushi_spacing_page_side)
              (currentItem is ImageTextSnippetDataType37) ->  ResourceUtils.h(R.dimen.sushi_spacing_page_side)


              else -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
          }
      },
)
