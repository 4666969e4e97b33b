/*
 * Immutable value object for a footer row: the one constructor fixes all nine values, and the
 * getters read them back with no logic or validation in between. Nothing here checks that title or
 * dataType is non-null or that the paddings are non-negative, so whatever draws the row must
 * handle those cases.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

/**
 * The footer row of a restaurant page section: a title button, optionally with a right arrow,
 * separators above and below, elevation and vertical padding.
 */
public class SectionFooterData implements UniversalRvData {

    /**
     * Rendering variant of the footer, stored exactly as passed, so it may be null.
     */
    private final SectionFooterType dataType;
    private final String title;
    private final int textButtonSize;
    private final boolean showRightArrow;
    private final boolean showTopSeparator;
    private final boolean showBottomSeparator;
    /**
     * Only a flag; the amount of elevation is left to whatever draws the row.
     */
    private final boolean elevation;
    /**
     * Both paddings are stored as raw ints; this class fixes no unit for them.
     */
    private final int topPadding;
    private final int bottomPadding;

    public SectionFooterData(SectionFooterType dataType, String title, int textButtonSize,
                             boolean showRightArrow, boolean showTopSeparator, boolean showBottomSeparator,
                             boolean elevation, int topPadding, int bottomPadding) {
        this.dataType = dataType;
        this.title = title;
        this.textButtonSize = textButtonSize;
        this.showRightArrow = showRightArrow;
        this.showTopSeparator = showTopSeparator;
        this.showBottomSeparator = showBottomSeparator;
        this.elevation = elevation;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    public SectionFooterType getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public int getTextButtonSize() {
        return textButtonSize;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public boolean isShowTopSeparator() {
        return showTopSeparator;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public boolean hasElevation() {
        return elevation;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }
}
