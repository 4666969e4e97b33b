package com.library.zomato.ordering.order.menucustomization.models;

import com.library.zomato.ordering.data.ZMenuGroup;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class ChooseOneSection extends CustomRecyclerViewData {

    public ZMenuGroup menuGroup;

    /***
     * Data class that will represent the Choose One section
     * @param menuGroup
     */
    public ChooseOneSection(ZMenuGroup menuGroup) {
        this.menuGroup = menuGroup;
    }

    @Override
    public final int getType() {
        // Type 3 marks the choose one row and must stay distinct from types 1, 2, 4 and 5.
        return 3;
    }

}
