/*
 * Fills a library page-header row from either a PageHeaderItem or a PageHeaderData. Both bind
 * methods follow the same rule: a null or empty title or subtitle is hidden, and any other is
 * shown with its text. The image is always hidden.
 */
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
        // The base receives the root view. The binding is then stored cast to
        // PageHeaderLayoutBinding, which throws ClassCastException if it is not one.
        super(binding.getRoot());
        this.binding = (PageHeaderLayoutBinding) binding;
    }

    @Override
    public final void bind(PageHeaderItem pageHeaderItem) {
        if (TextUtils.isEmpty(pageHeaderItem.getPageTitle())) {
            // GONE frees the row's space; VISIBLE is set again in the other branch because
            // holders are reused.
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(pageHeaderItem.getPageTitle());
            this.titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(pageHeaderItem.getPageSubtitle())) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setText(pageHeaderItem.getPageSubtitle());
            this.subtitleView.setVisibility(View.VISIBLE);
        }
        // imageView is checked for null before use; the text views are not.
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as bind but reads the title and subtitle fields of PageHeaderData. For
     * example, a set title with an empty subtitle shows only the title.
     */
    public final void bindHeaderData(PageHeaderData pageHeaderData) {
        if (TextUtils.isEmpty(pageHeaderData.title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(pageHeaderData.title);
            this.titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(pageHeaderData.subtitle)) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setText(pageHeaderData.subtitle);
            this.subtitleView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * This constructor only passes the view to the base and does not set binding.
     */
    public PageHeaderViewHolder(View view) {
        super(view);
    }
}
