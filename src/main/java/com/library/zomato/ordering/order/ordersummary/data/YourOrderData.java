/*
 * Pairs a header row's data with a favorite flag as one item of the order summary list. Both
 * values can be replaced after construction.
 */
package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class YourOrderData extends CustomRecyclerViewData {
    private HeaderRvData headerRvData;
    /**
     * Mutable through setFavorite, so the flag can change without the header data being rebuilt.
     */
    private boolean favorite;


    public YourOrderData(HeaderRvData headerRvData, boolean favorite) {
        this.headerRvData = headerRvData;
        this.favorite = favorite;
    }

    public HeaderRvData getHeaderRvData() {
        return headerRvData;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setHeaderRvData(HeaderRvData headerRvData) {
        this.headerRvData = headerRvData;
    }
}
