/*
 * List row model for a section heading that carries a title and a subtitle, both stored as given
 * without checks.
 */
package com.library.zomato.ordering.order.menucustomization.models;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class MenuSectionHeader extends CustomRecyclerViewData {

    public String title;
    public String subtitle;

    /***
     * Constructor for Custom Customization Section Header
     * @param title
     * @param subtitle
     */
    public MenuSectionHeader(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final int getType() {
        // Type code 2 differs from Header's 1 and Footer's 5, so each row kind keeps its own code.
        return 2;
    }
}
