/*
 * Holds a recycler row's title and special instruction text as two mutable strings, each null
 * until its setter is called, with plain getters and setters.
 */
package com.library.zomato.ordering.menucart.rv.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class SpecialInstructionRvData extends CustomRecyclerViewData {
    private String specialIntruction;
    private String title;

    public String getSpecialIntruction() {
        return this.specialIntruction;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSpecialIntruction(String value) {
        this.specialIntruction = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }
}
