package com.library.zomato.ordering.order.menucustomization.models;

import com.library.zomato.ordering.data.ZMenuGroup;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class ChooseManySection extends CustomRecyclerViewData {

    public ZMenuGroup menuGroup;

    /***
     * Data class that will represent the Choose Many section
     * @param menuGroup
     */
    public ChooseManySection(ZMenuGroup menuGroup) {
        this.menuGroup = menuGroup;
    }

    @Override
    public final int getType() {
        // Type 4 marks the choose many row and must stay distinct from the other section types, 1
        // to 5.
        return 4;
    }

}
