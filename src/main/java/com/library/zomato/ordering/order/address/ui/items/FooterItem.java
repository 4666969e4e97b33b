/*
 * Row model for the address list footer, tagged with view type 2.
 */
package com.library.zomato.ordering.order.address.ui.items;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class FooterItem extends CustomRecyclerViewData {
    public FooterItem() {
        setType(2);
    }

}
