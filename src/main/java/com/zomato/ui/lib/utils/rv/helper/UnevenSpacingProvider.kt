/*
 * Supplies horizontal spacing per item to a SpacingItemDecoration. The first item of a grid row
 * gets spacing on its left edge and the last gets it on its right; outside a grid, the first and
 * last adapter items play those roles. The predicate picks the positions that get a configuration,
 * and every other position gets null.
 */
package com.zomato.ui.lib.utils.rv.helper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class UnevenSpacingProvider(
    val spacing: Int = AtomicLibGlobals.getDimensionOffset(
        R.dimen.sushi_spacing_mini
    ),
    val endSpacing: Int = 0,
    val shouldApplyUnevenSpacing: (position: Int) -> Boolean
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager
        val gridLayoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = gridLayoutParams?.spanIndex
        val spanSize = gridLayoutParams?.spanSize
        val spanCount = gridLayoutManager?.spanCount
        // Without grid layout params, only adapter position 0 counts as the start.
        val isStartSpan = spanIndex?.let {
            spanIndex == 0
        } ?: (position == 0)
        // A span is last in its row when it fills the final column. With spanCount 3 and spanSize
        // 1 that is spanIndex 2. Without grid info, the last adapter item counts instead.
        val isEndSpan = if (spanIndex != null && spanCount != null && spanSize != null) {
            spanIndex == spanCount - spanSize
        } else {
            position == (parent.adapter?.itemCount ?: 0) - 1
        }

        // When endSpacing is 0, middle items get null rather than a configuration whose left and
        // right would both be 0.
        return if(shouldApplyUnevenSpacing(position) && (endSpacing != 0 || isStartSpan || isEndSpan)) {
            object: SpacingConfiguration {
                override val leftSpacing: Int get() {
                    return spacing.takeIf {
                        isStartSpan
                    } ?: 0
                }

                override val topSpacing: Int get() {
                    return Int.MIN_VALUE
                }

                override val rightSpacing: Int get() {
                    return spacing.takeIf {
                        isEndSpan
                    } ?: endSpacing
                }

                override val bottomSpacing: Int get() {
                    return Int.MIN_VALUE
                }
            }
        } else {
            null
        }
    }
}
