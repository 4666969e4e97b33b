/*
 * Computes per-side item spacing for a RecyclerView decoration from caller-supplied lambdas, most
 * of them keyed by adapter position. getSpacingConfiguration first decides whether horizontal
 * offsets apply. It then reads the span index, span size and span count from a grid or staggered
 * grid layout manager. A local function fills four captured side values, and the returned object
 * exposes them. A side that no rule sets stays at Int.MIN_VALUE, and all four do when the layout
 * manager is neither grid type.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

open class BaseSpacingConfigurationProvider(
    val betweenSpacing: (Int) -> Int,
    val shouldApplyOffset: (Int) -> Boolean = ALL,
    val shouldApplyTopPadding: ((Int) -> Boolean)? = null,
    val shouldApplyBottomPadding: ((Int) -> Boolean)? = null,
    val conditionalBottomSpacing: ((Int) -> Int)? = null,
    val conditionalTopSpacing: ((Int) -> Int)? = null,
    val staggeredGridViewSpanSizeProvider: (position: Int) -> Int =
        { DEFAULT_STAGGERED_GRID_VIEW_SPAN_SIZE },
    val applyOffsetOnVH: ((ViewHolder) -> Boolean)? = null,
    val bottomPaddingForRow: ((position: Int, spanIndex: Int, rowLastPosition: Int,
                               bottomSpacing: (Int) -> Int) -> Int?)? = null,
    val conditionalEdgeSpacing: ((Int, Int, Int, Int, Boolean) -> Pair<Int,Int>?)? = null,
    val orientationHorizontalConditionalTopSpacing: ((Int) -> Int?)? = null,
    val conditionBottomSpacingOnVH: ((ViewHolder) -> Int?)? = null,
) : SpacingItemDecoration.SpacingProvider {

    companion object {
        /**
         * Default offset predicate, which enables left and right offsets for every position.
         */
        private val ALL: (Int) -> Boolean = { true }
        const val DEFAULT_STAGGERED_GRID_VIEW_SPAN_SIZE = 1
    }

    @Override
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // Int.MIN_VALUE marks a side that no rule assigned.
        var left = Int.MIN_VALUE
        var right = Int.MIN_VALUE
        var top = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE

        val layoutManager = parent.layoutManager
        val viewHolder = parent.getChildViewHolder(view)

        // Writes into the enclosing left, right, top and bottom variables rather than returning
        // values.
        fun fillSpacingValues(applyOffset: Boolean, position: Int, viewHolder: ViewHolder?, spanIndex: Int, spanSize: Int, spanCount: Int, isVertical: Boolean) {
            // all spacing values are filled using isVertical check
            // as base assumption of spacing on Horizontal alignment is still along vertical axis
            if (applyOffset) {

                // Splits the spacing across spans. With spacing 16 and spanCount 3, span 0 gets
                // 16/5, span 1 gets 10/10 and span 2 gets 5/16, truncated.
                left = if (isVertical) {
                    (betweenSpacing(position) * (1 - (spanIndex.toDouble() / spanCount))).toInt()
                } else {
                    (betweenSpacing(position))
                }

                right = if (isVertical) {
                    (betweenSpacing(position) * (((spanIndex + spanSize)
                        .toDouble()) / spanCount)).toInt()
                } else {
                    // In horizontal lists only the left side gets the between-item spacing.
                    0
                }

                // A non-null pair replaces both computed edges, and this only happens when offsets
                // apply.
                conditionalEdgeSpacing?.let {
                    it(position, spanIndex, spanSize, spanCount, isVertical)?.let { (newLeft, newRight) ->
                        left = newLeft
                        right = newRight
                    }
                }
            }

            if (isVertical) {

                // A null top predicate leaves top unset, so vertical lists get no top spacing by
                // default.
                if (shouldApplyTopPadding != null && shouldApplyTopPadding.invoke(position)) {
                    top = conditionalTopSpacing?.invoke(position) ?: betweenSpacing(position)
                }

            } else {
                // Horizontal lists take top only from this lambda, and a null result leaves it
                // unset.
                orientationHorizontalConditionalTopSpacing?.apply {
                    val spacing = this.invoke(position)
                    if (spacing != null) {
                        top = spacing
                    }
                }
            }

            // Bottom spacing applies when no predicate is given or when it returns true.
            if (shouldApplyBottomPadding?.invoke(position) == null || shouldApplyBottomPadding.invoke(position)) {

                val bottomSpacingLambda: (Int) -> Int =
                    { br -> conditionalBottomSpacing?.invoke(br) ?: betweenSpacing(br) }

                // The third argument estimates the last position in the row. With position 9,
                // spanCount 4, spanIndex 1 and spanSize 1 it is 9+3-1=11. A missing or null row
                // result falls back to the conditional or default spacing.
                bottom = bottomPaddingForRow?.invoke(position, spanIndex,
                    position + (spanCount - spanIndex) / spanSize - 1, bottomSpacingLambda)
                    ?: bottomSpacingLambda(
                        position
                    )
            }

            // Items without an adapter position take their bottom spacing from the view holder
            if (position == RecyclerView.NO_POSITION

                    && conditionBottomSpacingOnVH != null
            ) {
                // A non-null view-holder value overrides any bottom spacing set above.
                conditionBottomSpacingOnVH.invoke(viewHolder!!)?.apply {
                    bottom = this
                }
            }
        }

        // Items without an adapter position may decide via their view holder. If that throws
        // IllegalArgumentException, the error is logged and the position predicate is used
        // instead.
        val applyOffset = if (position != RecyclerView.NO_POSITION) shouldApplyOffset(position) else try {
            applyOffsetOnVH?.invoke(viewHolder!!) ?: shouldApplyOffset(position)
        } catch (e: IllegalArgumentException) {
            AtomicLibGlobals.logThrowable(e)
            shouldApplyOffset(position)
        }

        if (layoutManager is GridLayoutManager) {
            layoutManager.run {
                // Assumes the child carries grid layout params and throws ClassCastException
                // otherwise.
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                fillSpacingValues(applyOffset, position, viewHolder,
                    layoutParams.spanIndex, layoutParams.spanSize, spanCount, orientation == RecyclerView.VERTICAL)
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.run {
                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // Staggered layout params give no span size here, so the provider supplies it,
                // which is 1 by default.
                fillSpacingValues(applyOffset, position, viewHolder,
                    layoutParams.spanIndex,
                    staggeredGridViewSpanSizeProvider.invoke(position), spanCount, orientation == RecyclerView.VERTICAL)

            }
        }

        // The getters read the local variables, which are fully filled before this object is
        // returned.
        return object : SpacingConfiguration {
            override val leftSpacing: Int
                get() = left
            override val rightSpacing: Int
                get() = right
            override val topSpacing: Int
                get() = top
            override val bottomSpacing: Int
                get() = bottom
        }
    }
}
