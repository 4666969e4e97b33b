package com.zomato.ui.android.layout.flowlayoutmanager;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Class to find position where to place next item
 */
public final class FlowLayoutPositioner {

    // Layout manager
    public RecyclerView.LayoutManager layoutManager;

    // Recycler view
    public RecyclerView recyclerView;

    /**
     * Both references are kept for the lifetime of the positioner; the start padding is read from
     * the RecyclerView and the end padding from the layout manager.
     */
    public FlowLayoutPositioner(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /**
     * Check whether an item of the given width no longer fits into the current line
     */
    public static boolean isLineFull(int startPos, int width, int startMax, int endMax, LayoutContext ctx) {
        // The item-count limit is checked before width, so a line that already holds itemsPerLine
        // items is full however narrow the next item is. A value of zero or less means no count
        // limit.
        final boolean isReachedMaxItemCount = ctx.layoutOptions.itemsPerLine > 0
                && ctx.currentLineItemCount == ctx.layoutOptions.itemsPerLine;
        if (isReachedMaxItemCount) {
            return true;
        }

        boolean isFull = false;
        // RIGHT alignment fills from the end edge towards the start, so positions shrink and the
        // line is full when the item would cross startMax. Every other alignment grows towards
        // endMax, e.g. startPos 100, width 30, endMax 120 is full because 130 > 120.
        switch (ctx.layoutOptions.alignment) {
            case RIGHT:
                isFull = startPos - width < startMax;
                break;
            default:
                isFull = startPos + width > endMax;
                break;
        }

        return isFull;
    }

    /**
     * Get start position where to place first view in the line
     *
     * @param ctx layout context
     * @return start position
     */
    public final Point getStartPosition(LayoutContext ctx) {
        Point startPos = null;
        switch (ctx.layoutOptions.alignment) {
            case RIGHT:
                // For RIGHT the first item starts at the end edge, less end padding. Otherwise it
                // starts after the start padding. Both use the top padding as y.
                startPos = new Point(layoutManager.getWidth() -
                        layoutManager.getPaddingEnd(), layoutManager.getPaddingTop());
                break;
            default:
                startPos = new Point(recyclerView.getPaddingStart(), layoutManager.getPaddingTop());
                break;
        }
        return startPos;
    }

    /**
     * Get available width for the layout manager
     *
     * @return available width
     */
    public final int getAvailableWidth() {
        // Subtracts the padding on both sides; the start padding comes from the RecyclerView, not
        // the layout manager.
        return layoutManager.getWidth() -
                layoutManager.getPaddingEnd() - recyclerView.getPaddingStart();
    }
}
