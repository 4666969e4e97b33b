/*
 * Search row data whose view type starts at 10. setType overwrites it and getType returns the
 * current value, so each row can be reassigned a type.
 */
package com.zomato.ui.android.nitro.itemsecondarysearch;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class SecondarySearchItemData extends CustomRecyclerViewData implements RecyclerItemData {
    public int viewType = 10;

    @Override
    public final int getType() {
        return this.viewType;
    }

    @Override
    public final void setType(int type) {
        this.viewType = type;
    }
}
