/*
 * Item listener for one selected-media row, holding the adapter and the holder it was created for.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class SelectedMediaItemClickListener implements SelectedMediaAdapter.SelectedMediaItemListener {
    public final BaseBindingViewHolder holder;
    public final SelectedMediaAdapter adapter;

    public SelectedMediaItemClickListener(SelectedMediaAdapter selectedmediaadapter1, BaseBindingViewHolder basebindingviewholder1)
    {
        adapter = selectedmediaadapter1;
        holder = basebindingviewholder1;
    }
}
