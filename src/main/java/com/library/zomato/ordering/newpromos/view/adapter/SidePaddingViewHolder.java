/*
 * A side-padding separator row holder; the promo adapter inflates it and binds no data to it.
 */
package com.library.zomato.ordering.newpromos.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SidePaddingViewHolder extends RecyclerView.ViewHolder {
    public SidePaddingViewHolder(View itemView) {
        super(itemView);
    }
}
