/*
 * Assigns RecyclerView spacing to the train ordering list according to the type of item at each
 * position. Every callback reads the item at the given index from the adapter's items through
 * ListUtils2.getItemOrNull, and some also read the next item. A null item matches no type check
 * and falls to the default branch. shouldApplyTopPadding and conditionalTopSpacing test the same
 * two conditions in the same order, so the top padding value follows whichever condition made
 * padding apply.
 */
package com.application.zomato.trainOrdering

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.ticket.type9.TicketSnippetType9Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * A spacing configuration provider for the train ordering listing.
 */
class TrainOrderingSpacingConfiguration(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(
    betweenSpacing = {
        when (ListUtils2.getItemOrNull<UniversalRvData>(it, adapter.items)) {
            is ZRadioButton6Data -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_between)
            else -> betweenSpacing
        }
    },
    shouldApplyTopPadding = {
        val currentItem = ListUtils2.getItemOrNull<UniversalRvData>(it, adapter.items)
        val nextItem = ListUtils2.getItemOrNull<UniversalRvData>(it + 1, adapter.items)

        (currentItem is SnippetHeaderType4DataV2 && nextItem is ZRadioButton6Data) ||
            currentItem is TicketSnippetType9Data
    },
    conditionalTopSpacing = {
        val currentItem = ListUtils2.getItemOrNull<UniversalRvData>(it, adapter.items)
        val nextItem = ListUtils2.getItemOrNull<UniversalRvData>(it + 1, adapter.items)

        if (currentItem is SnippetHeaderType4DataV2 && nextItem is ZRadioButton6Data) {
            // A header is followed by a radio button only when the item at it + 1 is a
            // ZRadioButton6Data, so a header in the last position never takes this branch and gets
            // femto spacing.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        } else if (currentItem is TicketSnippetType9Data) {
            // This matches the second condition of shouldApplyTopPadding, so ticket items always
            // get top padding of this size.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_between)
        } else {
            // Only positions that shouldApplyTopPadding rejects reach this branch, including
            // positions with no item.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
    },
    conditionalBottomSpacing = {
        when (val item = ListUtils2.getItemOrNull<UniversalRvData>(it, adapter.items)) {
            is ZRadioButton6Data -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            is SnippetHeaderType4DataV2 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            is TicketSnippetType9Data -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
    },
    conditionalEdgeSpacing = { position, spanIndex, spanSize, spanCount, isVertical ->
        when (val currentItem = ListUtils2.getItemOrNull<UniversalRvData>(position, adapter.items)) {
            is ZRadioButton6Data -> {
                // Radio button rows take extra as the first value of the pair and macro as the
                // second, so their two edges are unequal.
                Pair(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                )
            }
            else -> {
                // This uses the betweenSpacing constructor parameter, femto by default, and not
                // the per-item lambda above. Every other item therefore gets equal spacing on both
                // edges.
                Pair(betweenSpacing, betweenSpacing)
            }
        }
    },
)
