package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * A highly flexible RecyclerView.ItemDecoration implementation that applies spacing to individual items.
 *
 * @param spacingProvider  An optional provider for custom spacing
 *                         based on item position/view. If set to null
 *                         or if it returns null data for any item, no spacing is applied.
 */
open class SpacingItemDecoration(private val spacingProvider: SpacingProvider?) : RecyclerView.ItemDecoration() {

    /**
     * This interface allows customization of item spacing based on the position
     * and view of the item within the RecyclerView. Implementations should
     * override the `getSpacingConfiguration` method to provide the desired
     * spacing configuration. If null is returned, no spacing will be applied
     * for that item.
     */
    interface SpacingProvider {
        /**
         * Position may be NO_POSITION for detached views; implementations must handle -1.
         */
        fun getSpacingConfiguration(
            position: Int,
            view: View,
            parent: RecyclerView
        ): SpacingConfiguration?
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The superclass zeroes the rect, so sides left at Int.MIN_VALUE end up 0 rather than a
        // prior value.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        val config = spacingProvider?.getSpacingConfiguration(position, view, parent)
            ?: return // If the provider returns null data, do nothing.

        // Int.MIN_VALUE leaves that side unchanged.
        outRect.left = config.leftSpacing.takeIf { it != Int.MIN_VALUE } ?: outRect.left
        // Int.MIN_VALUE is reserved as the "unset" marker, so that exact offset cannot be applied.
        outRect.right = config.rightSpacing.takeIf { it != Int.MIN_VALUE } ?: outRect.right
        outRect.top = config.topSpacing.takeIf { it != Int.MIN_VALUE } ?: outRect.top
        outRect.bottom = config.bottomSpacing.takeIf { it != Int.MIN_VALUE } ?: outRect.bottom
    }
}
