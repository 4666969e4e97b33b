package com.zomato.ui.android.layout.flowlayoutmanager;

/**
 * Layout state passed to the positioner: the options and the item count of the current line.
 */
public final class LayoutContext {

    public LayoutOptions layoutOptions;
    public int currentLineItemCount;

    public static final class LayoutOptions {
        // 0 or below means no limit on items per line.
        public int itemsPerLine;
        public Alignment alignment = Alignment.LEFT;
    }

    public enum Alignment {
        LEFT,
        RIGHT
    }
}
