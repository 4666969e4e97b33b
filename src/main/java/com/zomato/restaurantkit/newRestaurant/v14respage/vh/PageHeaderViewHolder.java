package com.zomato.restaurantkit.newRestaurant.v14respage.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

public final class PageHeaderViewHolder extends com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder {
    public PageHeaderViewHolder(PageHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = (PageHeaderLayoutBinding) binding;
    }

    /**
     * Empty or null title and subtitle are hidden, not shown blank, and the image is always
     * hidden.
     */
    @Override
    public final void bind(PageHeaderItem pageHeaderItem) {
        if (TextUtils.isEmpty(pageHeaderItem.getPageTitle())) {
            // GONE (8) frees the row's space; VISIBLE (0) is set again in the other branch because
            // holders are reused.
            this.titleView.setVisibility(8);
        } else {
            this.titleView.setText(pageHeaderItem.getPageTitle());
            this.titleView.setVisibility(0);
        }
        if (TextUtils.isEmpty(pageHeaderItem.getPageSubtitle())) {
            this.subtitleView.setVisibility(8);
        } else {
            this.subtitleView.setText(pageHeaderItem.getPageSubtitle());
            this.subtitleView.setVisibility(0);
        }
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    /**
     * Same rules as bind, but reads PageHeaderData fields instead of a PageHeaderItem.
     */
    public final void bindHeaderData(PageHeaderData pageHeaderData) {
        if (TextUtils.isEmpty(pageHeaderData.title)) {
            this.titleView.setVisibility(8);
        } else {
            this.titleView.setText(pageHeaderData.title);
            this.titleView.setVisibility(0);
        }
        if (TextUtils.isEmpty(pageHeaderData.subtitle)) {
            this.subtitleView.setVisibility(8);
        } else {
            this.subtitleView.setText(pageHeaderData.subtitle);
            this.subtitleView.setVisibility(0);
        }
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    public PageHeaderViewHolder(View view) {
        super(view);
    }
}
