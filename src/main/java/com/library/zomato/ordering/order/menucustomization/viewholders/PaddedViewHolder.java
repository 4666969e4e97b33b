/*
 * Wraps the item view in a NitroHeaderViewHolder and gives it side padding of R.dimen.padding_side
 * on both left and right.
 */
package com.library.zomato.ordering.order.menucustomization.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.NitroHeaderViewHolder;

public final class PaddedViewHolder extends RecyclerView.ViewHolder {
    public NitroHeaderViewHolder headerViewHolder;

    /***
     * View Holder for type Header
     * @param view
     */
    public PaddedViewHolder(View view) {
        super(view);
        this.headerViewHolder = new NitroHeaderViewHolder(view);
        // setPadding replaces all four padding values, so any top or bottom padding set by the
        // layout is reset to zero.
        view.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelSize(R.dimen.padding_side), 0);
    }
}
