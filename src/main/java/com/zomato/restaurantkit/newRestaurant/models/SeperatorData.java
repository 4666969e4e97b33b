/*
 * Immutable separator item whose getType returns the constant 501 whatever its seperatorType. A
 * list can therefore use one separator layout and vary it by seperatorType and the indent flag.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;

import java.io.Serializable;

/**
 * A separator row; view type 501. leftRightIndented keeps the line clear of the side padding.
 */
public class SeperatorData implements RecyclerItemData, Serializable {

    /**
     * SeperatorRvData returns this same constant, so both separator models map to one view type.
     */
    public static final int TYPE = 501;

    private final int seperatorType;
    private final boolean leftRightIndented;

    public SeperatorData(int seperatorType, boolean leftRightIndented) {
        this.seperatorType = seperatorType;
        this.leftRightIndented = leftRightIndented;
    }

    public int getSeperatorType() {
        return seperatorType;
    }

    public boolean isLeftRightIndented() {
        return leftRightIndented;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
