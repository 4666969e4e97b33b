/*
 * Data-free list row model whose getType reports code 5, setting it apart from the other row
 * models.
 */
package com.library.zomato.ordering.order.menucustomization.models;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class Footer extends CustomRecyclerViewData {
    public Footer() {
    }

    @Override
    public final int getType() {
        return 5;
    }
}
