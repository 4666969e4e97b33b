/*
 * The constructor looks up the title, subtitle and action views once. bind then fills them from a
 * HeaderRvData through setHeaderText. A layout may lack any of the three views, so every write is
 * guarded against null.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;

/**
 * Holds a header's title and subtitle views, and its action view. An empty subtitle is hidden.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final View actionView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id; the field
        // keeps the null and the setters below skip that view.
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        actionView = itemView.findViewById(R.id.action);
    }

    public void setHeaderText(String title, String subtitle) {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            // GONE rather than INVISIBLE, so a missing subtitle takes no room under the title; a
            // null subtitle counts as empty too.
            subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null item returns early, so a recycled holder keeps whatever text and enabled state the
     * previous row set.
     */
    public void bind(HeaderRvData data) {
        if (data == null) {
            return;
        }
        setHeaderText(data.title, data.subtitle);
        if (actionView != null) {
            actionView.setEnabled(data.enabled);
        }
    }
}
