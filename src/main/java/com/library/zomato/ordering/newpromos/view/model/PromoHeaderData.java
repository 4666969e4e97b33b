/*
 * Carries a promo section's title, subtitle and enabled flag, with its type fixed at 1 so the
 * promo list renders it through PromoHeaderViewHolder.
 */
package com.library.zomato.ordering.newpromos.view.model;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class PromoHeaderData extends CustomRecyclerViewData {

    private String title;
    private String subtitle;
    /**
     * Decides whether the header is coloured normally or in red when bound.
     */
    private boolean isEnabled;

    public PromoHeaderData(String title, String subtitle, boolean isEnabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        setType(1);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
