/*
 * Backs a page header view with a title, subtitle, image URL and text colors. The colors start
 * from the theme's primary and secondary text color attributes. bindItem copies the title,
 * subtitle, image URL and subtitle color from a PageHeaderItem, so binding an item whose
 * subtitleColor was never set replaces the theme color with 0. setItem binds and then notifies all
 * properties, whereas the item constructor binds without notifying.
 */
package com.zomato.ui.android.nitro.pageheader;

import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class PageHeaderViewModel extends ItemViewModel {
    public View.OnClickListener clickListener;
    public String imageUrl;
    public String subtitle;
    public int subtitleColor = ResourceUtils.getColorFromAttr(android.R.attr.textColorSecondary);
    public int titleTextColor = ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary);
    public String title;

    public PageHeaderViewModel() {
        ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
    }

    public PageHeaderViewModel(String title, String subtitle, String imageUrl) {
        ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public final void bindItem(PageHeaderItem pageHeaderItem) {
        this.title = pageHeaderItem.getPageTitle();
        this.subtitle = pageHeaderItem.getPageSubtitle();
        this.imageUrl = pageHeaderItem.getImageUrl();
        this.subtitleColor = pageHeaderItem.getSubtitleColor();
        pageHeaderItem.getSidePadding();
    }

    @Override
    public final void setItem(Object data) {
        // Throws ClassCastException for data that is not a PageHeaderItem.
        bindItem((PageHeaderItem) data);
        notifyChange();
    }

    public PageHeaderViewModel(PageHeaderItem pageHeaderItem) {
        ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
        bindItem(pageHeaderItem);
    }
}
