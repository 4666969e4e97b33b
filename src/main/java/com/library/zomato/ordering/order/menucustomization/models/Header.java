/*
 * List row model that holds one title string and reports type code 1.
 */
package com.library.zomato.ordering.order.menucustomization.models;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class Header extends CustomRecyclerViewData {

    public String title;

    /**
     * Constructor for Header
     * @param title
     */
    public Header(String title) {
        // The title is stored as given, null included, and nothing here checks it.
        this.title = title;
    }

    @Override
    public final int getType() {
        return 1;
    }
}
