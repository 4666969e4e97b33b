/*
 * Contract for serializable recycler items whose getType returns a view type. The six constants
 * supply the values 0 to 5 for header, restaurant, loader, separator, filter and nitro text rows.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;

import java.io.Serializable;

public interface CustomUserBeenThereData extends RecyclerItemData, Serializable {
    public static final int TYPE_HEADER_ITEM = 0;
    public static final int TYPE_RESTAURANT_ITEM = 1;
    public static final int TYPE_LOADER = 2;
    public static final int TYPE_SEPARATOR = 3;
    public static final int TYPE_FILTER = 4;
    public static final int TYPE_NITRO_TEXT = 5;

    @Override
    public int getType();
}
