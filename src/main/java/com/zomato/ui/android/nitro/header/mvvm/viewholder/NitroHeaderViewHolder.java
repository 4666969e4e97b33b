/*
 * Only passes the row view up; binding and header text come unchanged from
 * SectionHeaderViewHolder.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.view.View;

/**
 * The nitro styled section header.
 */
public class NitroHeaderViewHolder extends SectionHeaderViewHolder {

    public NitroHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
