/*
 * Recycler view holder whose whole item view is a NitroOverlay. It creates the overlay, gives it
 * the row's full width, and on bind hands any NitroOverlayData to it.
 */
package com.zomato.ui.android.overlay;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class NitroOverlayHolder extends BaseBindingViewHolder {
    /**
     * Field initializers run right after super returns, so itemView is already the overlay passed
     * to super when this cast runs.
     */
    public NitroOverlay overlay = (NitroOverlay) this.itemView;

    public NitroOverlayHolder(Context context) {
        this(context, 3);
    }

    public NitroOverlayHolder(Context context, int type) {

        super(new NitroOverlay(context, type), null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.overlay.setLayoutParams(params);
    }

    @Override
    public final void bind(Object item) {
        Object it = item;
        // Any other item, including null, leaves the overlay showing its previous data.
        if (it != null && it instanceof NitroOverlayData) {
            BaseNitroOverlay nitroOverlay = this.overlay;
            if (nitroOverlay != null) {
                nitroOverlay.setItem((NitroOverlayData) it);
            }
        }
    }
}
