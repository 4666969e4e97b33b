package com.library.zomato.ordering.deprecated.actionView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.actionviews.ZActionView;

/**
 * Row holder whose whole item view is one ZActionView; adapters bind its list item data and click
 * listener through actionView.
 */
public class ZActionViewHolder extends RecyclerView.ViewHolder {
    public ZActionView actionView;

    public ZActionViewHolder(ZActionView v) {
        super(v);
        actionView = v;
    }
}
