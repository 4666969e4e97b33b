/*
 * A separator row holder that binds no data; the promo adapter only inflates its layout.
 */
package com.library.zomato.ordering.newpromos.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BroadSeparatorViewHolder extends RecyclerView.ViewHolder {
    public BroadSeparatorViewHolder(View itemView) {
        super(itemView);
    }
}
