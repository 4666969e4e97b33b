/*
 * Works out per-row spacing for a RecyclerView list by checking the types of the items held in a
 * UniversalAdapter. The secondary constructor builds each spacing rule as a lambda that takes an
 * adapter position and reads the item there, and often the items next to it, from adapter.items
 * when called. The rules therefore follow the adapter's current list rather than a copy. The
 * lambdas are handed to BaseSpacingConfigurationProvider, which decides when each one runs. The
 * primary constructor only passes its rules through to the base.
 */
package com.zomato.dining.zomatoLive

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType5Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Two parameters are renamed on the way to the base: getCustomOffset becomes
 * conditionalEdgeSpacing, and bottomPaddingForVH becomes conditionBottomSpacingOnVH.
 */
class ZomatoLiveHomeSpacingConfig(
    betweenSpacing: (Int) -> Int,
    shouldApplyOffset: (Int) -> Boolean,
    shouldApplyTopPadding: (Int) -> Boolean,
    shouldApplyBottomPadding: (Int) -> Boolean,
    conditionalBottomSpacing: (Int) -> Int,
    conditionalTopSpacing: (Int) -> Int,
    applyOffsetOnVH: (RecyclerView.ViewHolder) -> Boolean,
    bottomPaddingForRow: (Int, Int, Int, (Int) -> Int) -> Int?,
    getCustomOffset: ((Int, Int, Int, Int, Boolean) -> Pair<Int, Int>?)? = null,
    bottomPaddingForVH: ((RecyclerView.ViewHolder) -> Int?)? = null
) : BaseSpacingConfigurationProvider(
    betweenSpacing = betweenSpacing,
    shouldApplyOffset = shouldApplyOffset,
    shouldApplyTopPadding = shouldApplyTopPadding,
    shouldApplyBottomPadding = shouldApplyBottomPadding,
    conditionalBottomSpacing = conditionalBottomSpacing,
    conditionalTopSpacing = conditionalTopSpacing,
    applyOffsetOnVH = applyOffsetOnVH,
    bottomPaddingForRow = bottomPaddingForRow,
    conditionalEdgeSpacing = getCustomOffset,
    conditionBottomSpacingOnVH = bottomPaddingForVH
) {

    // The spacing argument is not used; all spacing is derived from the adapter's items.
    constructor(
        betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing),
        adapter: UniversalAdapter
    ) : this(
        betweenSpacing = {
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            val next: UniversalRvData? = ListUtils2.getItemOrNull(it + 1, adapter.items)
            val previous: UniversalRvData? = ListUtils2.getItemOrNull(it - 1, adapter.items)

            if (current is ImageTextSnippetDataType14) {
                // Only ImageTextSnippetDataType14 rows get the loose between spacing. Every other
                // row, including positions with no item, gets page-side spacing.
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
            } else {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            }
        },
        shouldApplyOffset = {
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            val next: UniversalRvData? = ListUtils2.getItemOrNull(it + 1, adapter.items)
            val previous: UniversalRvData? = ListUtils2.getItemOrNull(it - 1, adapter.items)

            current !is HorizontalPillRvData &&
                    current !is HorizontalRvData
        },

        shouldApplyTopPadding = {
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            val next: UniversalRvData? = ListUtils2.getItemOrNull(it + 1, adapter.items)
            val previous: UniversalRvData? = ListUtils2.getItemOrNull(it - 1, adapter.items)

            current !is HorizontalPillRvData
        },

        shouldApplyBottomPadding = {
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            val next: UniversalRvData? = ListUtils2.getItemOrNull(it + 1, adapter.items)
            val previous: UniversalRvData? = ListUtils2.getItemOrNull(it - 1, adapter.items)

            next is HorizontalPillRvData ||
                    current is ImageTextSnippetDataType14
        },

        conditionalBottomSpacing = {
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            val next: UniversalRvData? = ListUtils2.getItemOrNull(it + 1, adapter.items)


            if (next is HorizontalPillRvData) {
                // The base applies this only where shouldApplyBottomPadding holds, which means the
                // next row is a pill row or the current row is Type14. A Type14 row not followed
                // by pills gets page-side spacing here.
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            } else {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            }
        },

        conditionalTopSpacing = {
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            val next: UniversalRvData? = ListUtils2.getItemOrNull(it + 1, adapter.items)
            val previous: UniversalRvData? = ListUtils2.getItemOrNull(it - 1, adapter.items)

            when {
                // Branches are checked from top to bottom, and the first match wins. Position 0
                // always gets femto spacing, whatever its type, so none of the neighbour rules
                // below apply to the first row.
                it == 0 -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                }

                // A section header above counts only when it has an image. A header without one
                // falls through to the checks on the current row.
                previous is SectionHeaderType5Data && previous.image != null -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                }

                // This check comes before the checks on the current row. A
                // V3ImageTextSnippetDataType50 placed right under a pill row therefore gets macro
                // spacing, not loose.
                previous is HorizontalPillRvData -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                }

                // A Type50 row gets loose top spacing only when neither earlier check on the
                // previous row matched.
                current is V3ImageTextSnippetDataType50 -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                }

                // This must stay above the plain SnippetHeaderType4DataV2 branch. If it moved
                // below, a header following a horizontal list would get size_40 instead of size28.
                current is SnippetHeaderType4DataV2 && previous is HorizontalRvData -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.size28)
                }

                // A SnippetHeaderType4DataV2 after any row other than a horizontal list, an image
                // section header or pills lands here.
                current is SnippetHeaderType4DataV2 -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                }

                // Type14 rows reach this branch only when none of the checks on the previous row
                // matched.
                current is ImageTextSnippetDataType14 -> {
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_28)
                }

                else -> {
                    // Any row that no earlier branch matched, including unknown types, gets size20
                    // top spacing.
                    ResourceUtils.getDimensionPixelSize(R.dimen.size20)
                }
            }
        },
        applyOffsetOnVH = {
            it is Marker2
        },
        bottomPaddingForRow = { _, _, _, _ ->
            null
        },
        getCustomOffset = { it, _, _, _, _ ->
            val current: UniversalRvData? = ListUtils2.getItemOrNull(it, adapter.items)
            null
        },
        bottomPaddingForVH = {
            null
        })
}
