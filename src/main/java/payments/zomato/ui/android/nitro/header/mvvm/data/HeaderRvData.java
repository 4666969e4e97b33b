/*
 * Recycler-view row data holding a header title, subtitle and divider flag. The shorter
 * constructors chain to the three-argument one, using empty strings for the missing title and
 * subtitle.
 */
package payments.zomato.ui.android.nitro.header.mvvm.data;

import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class HeaderRvData extends CustomRecyclerViewData {

    public String title;
    public String subtitle;
    public boolean showDivider;

    public HeaderRvData() {
        this("", "", "");
    }

    public HeaderRvData(String title) {
        this(title, "", "");
    }

    public HeaderRvData(String title, String subtitle) {
        this(title, subtitle, "");
    }

    public HeaderRvData(String title, String subtitle, String color) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
