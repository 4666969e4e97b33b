/*
 * Shows a FeedNitroOverlayData item in a recycler row by handing it directly to the overlay view.
 * The holder has no view model.
 */
package com.application.zomato.user.profile.viewHolder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.profile.model.FeedNitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class FeedNitroOverlayViewHolder
        extends BaseBindingViewHolder<FeedNitroOverlayData, ItemViewModel> {

    public static final int VIEW_TYPE = 0;

    public FeedNitroOverlayViewHolder(NitroOverlay<FeedNitroOverlayData> view) {
        // No view model is passed to the base class, so bind below sets the item on the overlay
        // view directly.
        super(view, (ItemViewModel) null);
        // The row fills the full width of the list and is only as tall as the overlay's content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Bypasses the base class binding. Any item that is not a FeedNitroOverlayData fails the cast.
     */
    @Override
    public void bind(Object item) {
        ((NitroOverlay<FeedNitroOverlayData>) itemView).setItem((FeedNitroOverlayData) item);
    }
}
