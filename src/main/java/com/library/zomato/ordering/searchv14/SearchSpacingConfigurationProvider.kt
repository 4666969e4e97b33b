package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Spacing for the search and auto-suggestion lists, built from per-position checks the fragment
 * supplies:
 * - items with zero interior spacing (sliders, separators) get no side offset unless
 *   [shouldAddPaddingsForEachHorizontalSpan] asks for it;
 * - items that are, or sit just above, a result-level separator get no bottom spacing;
 * - single-span items on the left or right of a row take their edges from [edgeSpacing], unless
 *   [shouldIgnorePaddingUpdates] keeps the default edges.
 */
class SearchSpacingConfigurationProvider(
    betweenSpacing: (Int) -> Int,
    edgeSpacing: ((Int, Int, Int, Int, Boolean) -> Pair<Int, Int>?)? = null,
    hasSlidersAndOtherZerothInteriorSpacing: (Int) -> Boolean,
    is1stItemOnLhsOrRhs: (Int) -> Boolean,
    is2ndItemOnLhsOrRhs: (Int) -> Boolean,
    doesSnippetHaveZerothIntSpaceAndXResultLevelSeparator: (Int) -> Boolean,
    shouldIgnorePaddingUpdates: (Int) -> Boolean,
    shouldAddPaddingsForEachHorizontalSpan: (Int) -> Boolean
) : BaseSpacingConfigurationProvider(
    betweenSpacing = betweenSpacing,
    shouldApplyOffset = { position ->
        !hasSlidersAndOtherZerothInteriorSpacing(position) || shouldAddPaddingsForEachHorizontalSpan(position)
    },
    shouldApplyBottomPadding = { position ->
        !doesSnippetHaveZerothIntSpaceAndXResultLevelSeparator(position)
    },
    conditionalEdgeSpacing = { position, spanIndex, spanSize, spanCount, isVertical ->
        if (shouldIgnorePaddingUpdates(position) ||
            !(is1stItemOnLhsOrRhs(position) || is2ndItemOnLhsOrRhs(position))
        ) null else edgeSpacing?.invoke(position, spanIndex, spanSize, spanCount, isVertical)
    }
)
