/*
 * Spacer entry kept at the end of the list; view type 2 makes the adapter build an empty gap for
 * it.
 */
package com.zomato.android.book.checkavailability.diningpref.recyclerview;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;

public final class BottomSpaceItem implements RecyclerItemData {

    @Override
    public final int getType() {
        return 2;
    }
}
