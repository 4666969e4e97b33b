/*
 * Header row for the address list that carries a page title and uses view type 1.
 */
package com.library.zomato.ordering.order.address.ui.items;

import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem;

public class HeaderItem extends PaymentPageHeaderItem {

    public HeaderItem(String title) {
        super();
        setPageTitle(title);
        setType(1);
    }

}
