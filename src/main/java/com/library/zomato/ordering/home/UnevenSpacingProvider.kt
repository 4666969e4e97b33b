/*
 * Supplies per-item spacing for a RecyclerView item decoration, adding horizontal space only at
 * the outer edges of a grid row. It reads the item's span index and span size and the grid's span
 * count to decide whether the item touches the first or last column. When those are missing, it
 * falls back to the adapter position.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class UnevenSpacingProvider(
    val spacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
    val fallbackSpacing: Int = 0,
    val shouldApplyUnevenSpacing: (position: Int) -> Boolean
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {

        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex
        val spanSize = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanSize
        val spanCount = layoutManager?.spanCount

        // Without a span index, only position 0 counts as first.
        val isFirstSpan = spanIndex?.let {
            it == 0
        } ?: (position == 0)

        val isLastSpan = if (spanIndex != null && spanCount != null && spanSize != null) {
            // Example: span count 4, span size 2 and span index 2 give 2 == 4 - 2, so the item is
            // last.
            spanIndex == spanCount - spanSize
        } else {
            position == (parent.adapter?.itemCount ?: 0) - 1
        }

        // Returns null when the predicate declines. It also returns null for an inner cell when
        // fallbackSpacing is 0, since that cell would get no spacing anyway.
        return shouldApplyUnevenSpacing(position).takeIf { apply ->
            apply && (fallbackSpacing != 0 || isFirstSpan || isLastSpan)
        }?.let {
            object : SpacingConfiguration {
                override val leftSpacing: Int get() =
                    (spacing.takeIf { isFirstSpan }?:0)

                /**
                 * An inner cell gets fallbackSpacing on the right. With a fallback of 4, a middle
                 * cell gets left 0 and right 4.
                 */
                override val rightSpacing: Int get() =
                    (spacing.takeIf { isLastSpan }?:fallbackSpacing)

                override val bottomSpacing: Int get() = Integer.MIN_VALUE
                override val topSpacing: Int get() = Integer.MIN_VALUE
            }
        }
    }
}
