/*
 * Holds the running totals of one flow-layout line: its item count, summed item width, tallest
 * item height and the index of the item that has that height. It gives value semantics over
 * exactly those four fields through clone, equals, hashCode and toString.
 */
package com.zomato.ui.android.layout.flowlayoutmanager.cache;

/**
 * Class represents single line
 */
public class Line {

    // Items in the line
    public int itemCount = 0;

    // Total width of the line
    public int totalWidth = 0;

    // Height, the biggest
    public int maxHeight = 0;

    // Index of view with max height
    public int maxHeightIndex = -1;

    // Creates an instance when the class is loaded
    static {
        new Line();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds a fresh Line and copies the four fields instead of calling super.clone, so this
        // override never actually throws the declared exception.
        final Line line = new Line();
        line.itemCount = itemCount;
        line.totalWidth = totalWidth;
        line.maxHeight = maxHeight;
        line.maxHeightIndex = maxHeightIndex;
        return line;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass is never equal to a plain Line, even
        // when all four fields match.
        if (o == null || getClass() != o.getClass()) return false;

        Line line = (Line) o;

        if (itemCount != line.itemCount) return false;
        if (totalWidth != line.totalWidth) return false;
        if (maxHeight != line.maxHeight) return false;
        return maxHeightIndex == line.maxHeightIndex;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal lines hash alike; for
        // example, counts 2, 100, 40, 1 give ((2*31+100)*31+40)*31+1 = 156923.
        int result = itemCount;
        result = 31 * result + totalWidth;
        result = 31 * result + maxHeight;
        result = 31 * result + maxHeightIndex;
        return result;
    }

    @Override
    public final String toString() {
        return "Line{" +
                "itemCount=" + itemCount +
                ", totalWidth=" + totalWidth +
                ", maxHeight=" + maxHeight +
                ", maxHeightIndex=" + maxHeightIndex +
                '}';
    }
}
