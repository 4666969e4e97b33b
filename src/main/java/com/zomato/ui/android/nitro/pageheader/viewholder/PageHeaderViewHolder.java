/*
 * Binds a PageHeaderItem onto title and subtitle text views and an optional image view. Both
 * constructors resolve the two text views by id. Only the View constructor also looks up
 * imageView, and only the binding constructor keeps the binding. bind shows each text view with
 * its text when that text is non-empty, hides it otherwise, and hides the image whenever one was
 * found.
 */
package com.zomato.ui.android.nitro.pageheader.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class PageHeaderViewHolder extends RecyclerView.ViewHolder {
    public PageHeaderLayoutBinding binding;
    public ImageView imageView;
    public ZTextView subtitleView;
    public ZTextView titleView;

    public void bind(PageHeaderItem pageHeaderItem) {
        // A null item leaves the views as they were, so a recycled holder keeps the previous row's
        // content.
        if (pageHeaderItem != null) {
            if (TextUtils.isEmpty(pageHeaderItem.getPageTitle())) {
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
            ImageView image = this.imageView;
            // imageView is null for holders built from a binding, so this check keeps bind from
            // dereferencing it.
            if (image != null) {
                image.setVisibility(View.GONE);
            }
        }
    }

    public PageHeaderViewHolder(View view) {
        super(view);
        this.titleView = (ZTextView) view.findViewById(R.id.page_header_title);
        this.subtitleView = (ZTextView) view.findViewById(R.id.page_header_subtitle);
        this.imageView = (ImageView) view.findViewById(com.appsflyer.R.id.image);
    }

    public PageHeaderViewHolder(PageHeaderLayoutBinding binding) {
        super(binding.getRoot());
        // This path looks up titleView and subtitleView from the binding's root view.
        this.binding = binding;
        this.titleView = (ZTextView) binding.getRoot().findViewById(R.id.page_header_title);
        this.subtitleView = (ZTextView) binding.getRoot().findViewById(R.id.page_header_subtitle);
    }
}
