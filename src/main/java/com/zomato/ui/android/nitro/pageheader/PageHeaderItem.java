/*
 * Holds page header content for recycler lists: title, subtitle, image URL, subtitle color and
 * side padding, with plain getters and setters. Every constructor chains down to the no-argument
 * one, so each instance starts with view type 0 before the title, subtitle and color are filled
 * in. subtitleColor and sidePadding stay 0 unless they are set.
 */
package com.zomato.ui.android.nitro.pageheader;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import org.jetbrains.annotations.NotNull;

public class PageHeaderItem extends CustomRecyclerViewData implements RecyclerItemData, UniversalRvData {
    public String imageUrl;
    public String pageSubtitle;
    public String pageTitle;
    private int sidePadding;
    public int subtitleColor;

    public PageHeaderItem() {
        // Type 0 is assigned through the setType override, which just delegates to
        // CustomRecyclerViewData.
        setType(0);
    }

    public PageHeaderItem(String pageTitle) {
        this();
        this.pageTitle = pageTitle;
    }

    public PageHeaderItem(String pageTitle, String pageSubtitle) {
        this(pageTitle);
        this.pageSubtitle = pageSubtitle;
    }

    public PageHeaderItem(@NotNull String pageTitle, @NotNull String pageSubtitle, int subtitleColor) {
        this(pageTitle, pageSubtitle);
        this.subtitleColor = subtitleColor;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPageSubtitle() {
        return this.pageSubtitle;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public int getSidePadding() {
        return this.sidePadding;
    }

    public int getSubtitleColor() {
        return this.subtitleColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPageSubtitle(String pageSubtitle) {
        this.pageSubtitle = pageSubtitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }
}
