/*
 * RecyclerView holder that only wraps a LinearLayout as its item view, with no fields or binding
 * of its own.
 */
package com.library.zomato.ordering.order.history.recyclerview;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {
    public LinearLayoutViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
    }
}
