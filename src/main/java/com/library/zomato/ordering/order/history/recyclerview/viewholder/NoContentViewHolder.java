package com.library.zomato.ordering.order.history.recyclerview.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

/**
 * Holds the overlay that shows the empty order history, and the refresh click bound with it.
 */
public final class NoContentViewHolder extends RecyclerView.ViewHolder {
    public final NitroOverlay<NitroOverlayData> nitroOverlay;
    public ClickActionHandler refreshClickListener;

    public NoContentViewHolder(NitroOverlay<NitroOverlayData> nitroOverlay) {
        super(nitroOverlay);
        this.nitroOverlay = nitroOverlay;
    }
}
