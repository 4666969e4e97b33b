/*
 * A holder that wraps a NitroZSeparator as its item view. AddressAdapter uses it for view type 4
 * and binds nothing to it.
 */
package com.library.zomato.ordering.order.address.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class SeparatorViewHolder extends RecyclerView.ViewHolder {
    public SeparatorViewHolder(NitroZSeparator separator) {
        super(separator);
    }
}
