package com.zomato.ui.android.tabs;

import java.io.Serializable;

/**
 * A tab of a pager: its title, with an optional subtitle and icon.
 */
public class TabItem implements Serializable {

    public String title;
    public String subtitle;
    public String icon;

    public TabItem(String title, String subtitle, String icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
