/*
 * Table-cell row data for recycler lists. The view type stays -1 until setType assigns one, and
 * the background color and all four item paddings are always reported as 0.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

public class ZListItemRvData extends ZListItemData implements RecyclerItemData, UniversalRvData {
    /**
     * -1 marks an unassigned type; getType returns it unchanged if setType is never called.
     */
    private int type = -1;

    @Override
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemBackgroundColor() {
        return 0;
    }

    public int getItemBottomPadding() {
        return 0;
    }

    public int getItemEndPadding() {
        return 0;
    }

    public int getItemStartPadding() {
        return 0;
    }

    public int getItemTopPadding() {
        return 0;
    }
}
