package com.application.zomato.settings.generic.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * A settings row with a title and subtitle. id tells the rows of one page apart when a row is
 * tapped; the flags choose the arrow, divider and separators drawn with it.
 */
public class NitroListItemData extends CustomRecyclerViewData {
    public String title;
    public String subtitle;
    public int id;
    public boolean showArrow = true;
    public boolean showDivider = true;
    public boolean showTopSeparator;
    public boolean showBottomSeparator;
    public boolean clickable;

    public NitroListItemData(String title, String subtitle, int id) {
        this.title = title;
        this.subtitle = subtitle;
        this.id = id;
    }
}
