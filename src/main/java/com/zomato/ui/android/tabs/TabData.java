package com.zomato.ui.android.tabs;

import java.io.Serializable;

/**
 * A tab of a pager: its title, with an optional subtitle and icon.
 */
public class TabData implements Serializable {

    public String title;
    public String subtitle;
    public String icon;

    public TabData(String title) {
        this(title, null, null);
    }

    public TabData(String title, String subtitle, String icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
