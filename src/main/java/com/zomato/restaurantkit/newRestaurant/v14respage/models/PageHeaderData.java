/*
 * Recycler item that carries a title and subtitle for a page header.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class PageHeaderData extends CustomRecyclerViewData {

    public String title;
    public String subtitle;

    public PageHeaderData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        // Tags every instance with type 0 for the recycler.
        setType(0);
    }

}
