/*
 * Holds the progress footer view used for null entries in the booking list; it needs no binding.
 */
package com.zomato.android.book.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View view) {
        super(view);
    }
}
