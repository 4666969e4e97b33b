package com.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.view.View;

/**
 * A header row of a list, bound from a HeaderRvData.
 */
public class ItemHeaderViewHolder extends HeaderViewHolder {

    public ItemHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
