package com.zomato.ui.android.nitro.header.mvvm.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * A list header of a title and a subtitle. Title and subtitle default to empty strings rather than
 * null; enabled is false for a header whose action cannot be tapped.
 */
public class HeaderRvData extends CustomRecyclerViewData {

    public String title;
    public String subtitle;
    public boolean enabled;

    public HeaderRvData() {
        this("", "");
    }

    public HeaderRvData(String title) {
        this(title, "");
    }

    public HeaderRvData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
