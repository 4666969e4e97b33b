package com.application.zomato.settings.generic.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * The heading of a settings page: a title with a line of text under it.
 */
public class NitroPageHeaderData extends CustomRecyclerViewData {
    public String title;
    public String subtitle;

    public NitroPageHeaderData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
