package com.zomato.ui.android.layout.flowlayoutmanager.cache;

import android.graphics.Point;
import android.util.SparseArray;

/**
 * Caches item sizes by item index and the lines built from them, keyed by line index from 0
 * upwards. A line's item range follows from summing itemCount over earlier lines. While maxWidth
 * <= 0 the cache is disabled and the public methods return early.
 */
public final class FlowLineCache {

    // Max items per line value
    public final int maxItemsPerLine;

    // Max allowed length of the line in pixels
    public int maxWidth;

    // Lines
    public SparseArray<Line> lines; // To keep up to date index

    // Item sizes
    public SparseArray<Point> sizes; // To keep up to date original sizes for all items

    // Validation variable
    public boolean valid = false;

    public FlowLineCache(int maxItemsPerLine, int maxWidth) {
        this.maxItemsPerLine = maxItemsPerLine;
        this.maxWidth = maxWidth;
        this.sizes = new SparseArray<>();
        this.lines = new SparseArray<>();
    }

    public static void addItemToLine(Line line, Point size, int itemIndex) {
        // Increase number of items in line
        line.itemCount++;

        // Increase width of the line
        line.totalWidth += size.x;

        // Line height calculation
        line.maxHeight = size.y > line.maxHeight ?
                size.y : line.maxHeight;

        // Uses == against the updated max, so on equal heights the later item wins, e.g. heights
        // 10 then 10 give the second item's index.
        line.maxHeightIndex = size.y == line.maxHeight ?
                itemIndex : line.maxHeightIndex;
    }

    /**
     * Remove items from caches
     *
     * @param startPosition start remove position
     * @param remove        how many items to remove
     */
    public final void removeItems(int startPosition, int remove) {
        // Lines are dropped before sizes are removed, and rebuilt only after both steps.
        if (!isEnabled()) return;

        // Remove lines start from position
        removeLinesFrom(startPosition);

        // Remove sizes of items to be removed
        int tmpCount = remove;
        // Clamps a range that runs past the stored sizes, e.g. 5 sizes, start 3, remove 4 removes
        // only 2.
        if (startPosition + remove > sizes.size()) { // such amount of items is absent
            tmpCount = sizes.size() - startPosition;
        }

        for (int i = 0; i < tmpCount; i++) {
            sizes.remove(startPosition + i);
        }

        // Shift sizes of later items down so item indexes stay contiguous
        SparseArray<Point> remaining = sizes.clone();
        sizes.clear();
        for (int i = 0; i < remaining.size(); i++) {
            int key = remaining.keyAt(i);
            sizes.append(key >= startPosition + tmpCount ? key - tmpCount : key, remaining.valueAt(i));
        }

        // Build lines from first to last
        rebuildLines();
    }

    /**
     * Remove all lines from specific position and marked to be removed from pos.index to the last element
     *
     * @param position start position
     */
    public final void removeLinesFrom(int position) {
        // While valid is true, lines are neither removed here nor rebuilt.
        if (valid) return;

        // When the position lies beyond every cached line, the index is -1 and only the last line
        // is dropped.
        int startLineIndex = findLineIndex(position);
        Line startLine = lines.get(startLineIndex, null);
        if (startLine == null && lines.size() > 0) {
            // Remove last line from cache
            lines.remove(lines.size() - 1);
        }

        // Remove all lines after this one
        while (startLine != null) {
            lines.remove(startLineIndex);

            // Find next line
            startLineIndex++;
            startLine = lines.get(startLineIndex, null);
        }
    }

    public final int findLineIndex(int index) {
        if (!isEnabled()) return -1;

        // Item indexes are zero-based, so the running item count is compared with index + 1. With
        // lines of 3 and 2 items: index 2 gives line 0, index 3 gives line 1, and index 5 gives
        // -1.
        int searchIndex = index + 1;

        int startIndex = 0;
        for (int i = 0; i < lines.size(); i++) {
            startIndex += lines.get(i).itemCount;
            if (startIndex >= searchIndex) {
                return i;
            }
        }

        // Not found
        return -1;
    }

    /**
     * Continues from the first item not covered by cached lines, so removeLinesFrom must run first
     * for a changed item to be laid out again.
     */
    public final void rebuildLines() {
        if (!isEnabled() || valid) return;

        int startItemIndex = 0;
        for (int i = 0; i < lines.size(); i++) {
            startItemIndex += lines.get(i).itemCount;
        }

        // Once every stored size is covered, -1 is used as the index so no size is found and
        // nothing is added.
        startItemIndex = startItemIndex >= sizes.size() ? -1 : startItemIndex;
        Point size = sizes.get(startItemIndex, null);

        int startLineIndex = lines.size();
        Line line = findLine(startItemIndex) != null
                ? findLine(startItemIndex)
                : new Line();

        // New lines are keyed after the last cached one unless the start item already belongs to a
        // line.
        startLineIndex = findLineIndex(startItemIndex) == -1
                ? startLineIndex : findLineIndex(startItemIndex);

        // Width continues from the reused line, so items keep packing onto it.
        int currentWidth = line.totalWidth;
        int currentItemCount = 0;
        NEXT_ITEM:
        while (size != null) {
            currentWidth += size.x;
            currentItemCount++;

            // Width overflow is tested before the count limit. An item that overflows opens a new
            // line and counts as its first item.
            if (currentWidth > maxWidth) {
                // Move line to collection
                lines.put(startLineIndex, line);
                startLineIndex++;
                line = new Line();

                addItemToLine(line, size, (startItemIndex));
                currentItemCount = 1;
                currentWidth = size.x;

                // Increase item index
                startItemIndex++;
                size = sizes.get(startItemIndex, null);
                continue NEXT_ITEM;
            }

            // Zero or less means lines are limited by width only.
            if (maxItemsPerLine <= 0) {
                // No item count limit
                addItemToLine(line, size, startItemIndex);
            } else {
                // E.g. with a limit of 3, the fourth item opens a new line.
                if (currentItemCount <= maxItemsPerLine) {
                    addItemToLine(line, size, startItemIndex);
                } else {
                    // Move line to collection
                    lines.put(startLineIndex, line);
                    line = new Line();

                    // Reset item count
                    addItemToLine(line, size, startItemIndex);
                    currentItemCount = 1;
                    currentWidth = size.x;

                    // Move to the next line
                    startLineIndex++;
                }
            }

            // Increase item index
            startItemIndex++;
            size = sizes.get(startItemIndex, null);
        }

        // Store the last line if it holds any items
        if (line.itemCount > 0) {
            // append suits keys larger than every existing key, which holds when lines grow in
            // order.
            lines.append(startLineIndex, line);
        }
    }

    /**
     * Returns the cached line holding the item, or null when the item is in no line or the cache
     * is disabled.
     */
    private Line findLine(int startIndex) {
        if (!isEnabled()) return null;

        int newStartIndex = findLineIndex(startIndex);
        return isEnabled() ? lines.get(newStartIndex, null) : null;
    }

    /**
     * Update item size
     *
     * @param index item index
     * @param size  size
     */
    public final void setItemSize(int index, Point size) {
        if (!isEnabled()) return;

        // An unchanged size costs nothing. A new or changed size invalidates lines from its line
        // onwards.
        final Point oldSize = sizes.get(index, null);

        if (oldSize != null) {
            if (!oldSize.equals(size)) {
                removeLinesFrom(index);
                // The new size is stored before rebuilding so the rebuild uses it.
                sizes.put(index, size);

                // Rebuild from index
                rebuildLines();
            }
        } else {
            removeLinesFrom(index);
            sizes.put(index, size);

            // Rebuild lines from added index to last item
            rebuildLines();
        }
    }

    /**
     * Check if cache is enabled
     *
     * @return true if a max width is set, and false otherwise
     */
    public final boolean isEnabled() {
        // A width of zero or less turns all caching off.
        return maxWidth > 0;
    }
}
