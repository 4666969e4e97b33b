/*
 * Works out the spacing around each position of a list backed by a UniversalAdapter, by passing
 * BaseSpacingConfigurationProvider a set of lambdas. Each lambda looks up the item at a position
 * and, in most of them, its neighbours at position - 1 and position + 1. Each call reads the
 * adapter's items afresh, so the spacing follows whatever list the adapter holds at that moment.
 * The boolean lambdas choose which positions get an offset or top or bottom padding. The Int
 * lambdas choose pixel sizes from sushi dimension resources or from betweenSpacing, and the edge
 * lambda returns a pair of side insets or null.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3

/**
 * Configures the spacing of the items in the cart action sheet,
 * based on each item's type and the types of its neighbours.
 */

class CartActionSheetSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { position: Int ->
        val nextItem = adapter.getItemOrNull(position)
        when (nextItem) {
            is EmptySnippetData -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            else -> betweenSpacing
        }
    },
    shouldApplyOffset = { position ->
        val currentItem = adapter.getItemOrNull(position)
        val nextItem = adapter.getItemOrNull((position + 1))
        val prevItem = adapter.getItemOrNull((position - 1))
        (currentItem is V3ImageTextSnippetDataType43
                || nextItem is EmptySnippetData
                || prevItem is EmptySnippetData
                || currentItem is TextSnippetType15Data
                || currentItem is TipsSnippetDataType3
                || currentItem is ZTextSnippetType5Data
                || currentItem is SnippetConfigSeparatorType
                || currentItem is ImageTextCheckBox3Data
                || currentItem is V3ImageTextSnippetType34Data
                || currentItem is Marker2)
    },
    shouldApplyTopPadding = { position ->
        val nextItem = adapter.getItemOrNull(position)
        val prevItem = adapter.getItemOrNull((position - 1))
        val currentItem = adapter.getItemOrNull((position + 1))
        when {
            // A when takes its first matching branch, so order decides the result. In this lambda
            // nextItem is the item at position itself and currentItem is the one at position + 1.
            // An EmptySnippetData at this position gets top padding before any neighbour is
            // checked.
            nextItem is EmptySnippetData -> true
            nextItem is SnippetConfigSeparatorType && nextItem.type.equals("dashed", true) -> true
            // A type-43 item right after an empty snippet returns false here, before the later
            // checks can give it padding.
            nextItem is V3ImageTextSnippetDataType43 && prevItem is EmptySnippetData -> false
            nextItem is SnippetConfigSeparatorType && nextItem.type.equals("dashed", true) -> true
            // This branch looks only at the two neighbours, so it needs type-15 items on both
            // sides, whatever sits at this position.
            prevItem is TextSnippetType15Data && currentItem is TextSnippetType15Data -> true
            // A checkbox item gets top padding when the item after it or the item before it is a
            // checkbox, a text renderer or a type-15 item.
            nextItem is ImageTextCheckBox3Data && currentItem is ImageTextCheckBox3Data -> true
            nextItem is ImageTextCheckBox3Data && prevItem is ImageTextCheckBox3Data -> true
            nextItem is ImageTextCheckBox3Data && prevItem is ZTextViewItemRendererData -> true
            nextItem is ImageTextCheckBox3Data && prevItem is TextSnippetType15Data -> true
            // Tips and delivery-instruction items always get top padding, whatever surrounds them.
            nextItem is TipsSnippetDataType3 -> true
            nextItem is DeliveryInstructionsV2Data -> true
            else -> nextItem is Marker2
        }
    },
    shouldApplyBottomPadding = { position ->
        val nextItem = adapter.getItemOrNull(position)
        val prevItem = adapter.getItemOrNull((position - 1))
        val currentItem = adapter.getItemOrNull((position + 1))
        when {
            // As in the top-padding rule, nextItem is the item at position and currentItem is the
            // item after it, so the pairs below test this item against the following one.
            nextItem is EmptySnippetData -> true
            nextItem is SnippetConfigSeparatorType && nextItem.type.equals("dashed", true) -> true
            nextItem is SnippetConfigSeparatorType && nextItem.type.equals("dashed", true) -> true
            // A type-15 item gets bottom padding when it is followed by a checkbox, an empty
            // snippet, a separator or another type-15 item.
            nextItem is TextSnippetType15Data && currentItem is ImageTextCheckBox3Data -> true
            nextItem is TextSnippetType15Data && currentItem is EmptySnippetData -> true
            // A checkbox item gets bottom padding when another checkbox, a text renderer or an
            // empty snippet follows it.
            nextItem is ImageTextCheckBox3Data && currentItem is EmptySnippetData -> true
            nextItem is TextSnippetType15Data && currentItem is SnippetConfigSeparatorType -> true
            nextItem is TextSnippetType15Data && currentItem is TextSnippetType15Data -> true
            nextItem is ImageTextCheckBox3Data && currentItem is ImageTextCheckBox3Data -> true
            nextItem is ImageTextCheckBox3Data && currentItem is ZTextViewItemRendererData -> true
            nextItem is TipsSnippetDataType3 -> true
            // A type-5 text snippet with a top separator gets bottom padding only when an empty
            // snippet follows it or, in the later branch, when no item follows it at all.
            nextItem is ZTextSnippetType5Data && nextItem.topSeparator != null &&
                    currentItem is EmptySnippetData -> true
            // A type-15 item at position 0 gets bottom padding whatever follows it.
            nextItem is TextSnippetType15Data && position == 0 -> true
            nextItem is TextSnippetType15Data && currentItem is ImageTextCheckBox3Data -> true
            // Type-43 items always get bottom padding.
            nextItem is V3ImageTextSnippetDataType43 -> true
            nextItem is ZTextSnippetType5Data && nextItem.topSeparator != null && currentItem == null -> true
            else -> nextItem is Marker2
        }
    },
    conditionalBottomSpacing = { position ->
        val currentItem = adapter.getItemOrNull(position)
        val nextItem = adapter.getItemOrNull((position + 1))
        val prevItem = adapter.getItemOrNull((position - 1))
        when {
            // Unlike the padding lambdas, here currentItem is the item at position. A type-5 item
            // with a top separator that is followed by an empty snippet gets sushi_spacing_base.
            currentItem is ZTextSnippetType5Data && currentItem.topSeparator != null && nextItem is EmptySnippetData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
            // An empty snippet gets femto below it, whatever its neighbours are.
            currentItem is EmptySnippetData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            // This runs before the type-15 rules further down, so a type-15 item followed by a
            // checkbox gets sushi_spacing_between.
            currentItem is TextSnippetType15Data && nextItem is ImageTextCheckBox3Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_between)
            }
            // This branch matches on the neighbours alone. Any item placed between two type-15
            // items gets femto, ahead of the type-specific rules below.
            prevItem is TextSnippetType15Data && nextItem is TextSnippetType15Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            // The dashed check ignores case, so "Dashed" and "DASHED" match as well.
            currentItem is SnippetConfigSeparatorType && currentItem.type.equals("dashed", true) -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is ZTextSnippetType5Data && prevItem is SnippetConfigSeparatorType &&
                    prevItem.type.equals("dashed", true) -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is ZTextSnippetType5Data && currentItem.topSeparator != null &&
                    nextItem is EmptySnippetData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            }
            // A type-15 item just before an empty snippet keeps the constructor's betweenSpacing.
            currentItem is TextSnippetType15Data && nextItem is EmptySnippetData -> {
                betweenSpacing
            }
            // A checkbox item followed by an empty snippet gets sushi_spacing_micro, with or
            // without a left image URL or a bottom button.
            currentItem is ImageTextCheckBox3Data && currentItem.leftImage?.url.isNullOrEmpty() &&
                    currentItem.bottomButtonData == null && nextItem is EmptySnippetData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            }
            currentItem is ImageTextCheckBox3Data && nextItem is EmptySnippetData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            }
            // A type-15 item followed by another type-15 item gets femto. When a separator follows
            // it, it gets betweenSpacing instead.
            currentItem is TextSnippetType15Data && nextItem is TextSnippetType15Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is TextSnippetType15Data && nextItem is SnippetConfigSeparatorType -> {
                betweenSpacing
            }
            // A type-15 item at position 0 that no earlier branch matched gets femto.
            currentItem is TextSnippetType15Data && position == 0 -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            // A checkbox item followed by another checkbox or by a text renderer gets femto.
            currentItem is ImageTextCheckBox3Data && nextItem is ImageTextCheckBox3Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is ImageTextCheckBox3Data && nextItem is ZTextViewItemRendererData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            // With an itemCount of 6, position 5 is the last item. A checkbox there gets
            // sushi_spacing_macro, but only when no earlier checkbox branch has matched.
            currentItem is ImageTextCheckBox3Data && position == adapter.itemCount - 1 -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            }
            // Tips items always get femto below them unless an earlier branch matched.
            currentItem is TipsSnippetDataType3 -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            // nextItem is null when no item follows, so a type-5 item with a top separator at the
            // end of the list gets sushi_spacing_page_side.
            currentItem is ZTextSnippetType5Data && currentItem.topSeparator != null && nextItem == null -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            }
            else -> {
                // Every other case falls back to betweenSpacing, which is the constructor argument
                // and sushi_spacing_extra by default.
                betweenSpacing
            }
        }
    },
    conditionalTopSpacing = { position ->
        val currentItem = adapter.getItemOrNull(position)
        val nextItem = adapter.getItemOrNull((position + 1))
        val prevItem = adapter.getItemOrNull((position - 1))
        when {
            // An empty snippet after a type-15 item gets macro. This has to come before the
            // general empty-snippet branch, which would otherwise give femto.
            currentItem is EmptySnippetData && prevItem is TextSnippetType15Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            }
            // A dashed separator gets femto above it. The type check ignores case.
            currentItem is SnippetConfigSeparatorType && currentItem.type.equals("dashed", true) -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is EmptySnippetData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            // A type-15 item followed by another type-15 item or by a checkbox keeps
            // betweenSpacing above it.
            currentItem is TextSnippetType15Data && nextItem is TextSnippetType15Data -> {
                betweenSpacing
            }
            currentItem is TextSnippetType15Data && nextItem is ImageTextCheckBox3Data -> {
                betweenSpacing
            }
            // For checkbox items the branch order decides the result. With a text renderer before
            // it and a checkbox after it, a checkbox gets femto from the next-checkbox branch and
            // never reaches the extra spacing of the renderer branch.
            currentItem is ImageTextCheckBox3Data && prevItem is TextSnippetType15Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is ImageTextCheckBox3Data && nextItem is ImageTextCheckBox3Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is ImageTextCheckBox3Data && prevItem is ImageTextCheckBox3Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            }
            currentItem is ImageTextCheckBox3Data && prevItem is ZTextViewItemRendererData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }
            currentItem is TipsSnippetDataType3 -> {
                // A tips item with an image in its top container gets femto above it. Without one,
                // it gets extra.
                if (currentItem.topContainerData?.imageData != null) {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                } else {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                }
            }
            // Delivery-instruction items get mini above them.
            currentItem is DeliveryInstructionsV2Data -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            }
            else -> {
                // Every other case falls back to betweenSpacing.
                betweenSpacing
            }
        }
    },
    conditionalEdgeSpacing = { i, _, _, _, _ ->
        (ListUtils2.getOrNull(i, adapter.items))?.run {
            // Only the first of the five arguments, the position, is used. The item is read from
            // adapter.items, and when the lookup gives null, the ?.run makes the whole result
            // null.
            when (this) {
                is TipsSnippetDataType3 -> {
                    // Tips, delivery-instruction and type-43 items get zero in both values of the
                    // pair.
                    Pair(0, 0)
                }
                is ImageTextCheckBox3Data-> {
                    // A checkbox item gets sushi_spacing_base as the first value and zero as the
                    // second.
                    Pair(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), 0)
                }
                is DeliveryInstructionsV2Data-> {
                    Pair(0, 0)
                }
                is V3ImageTextSnippetDataType43-> {
                    Pair(0, 0 )
                }
                is SnippetConfigSeparatorType-> {
                    // A dashed separator gets sushi_spacing_base on both sides. Every other
                    // separator gets zero on both.
                    if (type.equals("dashed", true)) {
                        Pair(
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        )
                    } else {
                        Pair(0, 0)
                    }
                }
                is ZTextSnippetType5Data-> {
                    // A type-5 snippet with a top separator gets zero on both sides. Without one
                    // it yields null, the same as unlisted types.
                    if (topSeparator != null){
                        Pair(0,0)
                    } else {
                        null
                    }
                }
                else -> {
                    // Types with no rule here yield null.
                    null
                }
            }
        }
    }
)
