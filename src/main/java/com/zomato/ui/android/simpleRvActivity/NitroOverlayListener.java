package com.zomato.ui.android.simpleRvActivity;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.android.overlay.OverlayDataProvider;
import com.zomato.ui.atomiclib.utils.viewmodel.SpecificActionListener;

/**
 * Useful if a Nitro RecyclerViewViewModel has to communicate with the NitroOverlay actions taking place inside a RecyclerView
 */
public interface NitroOverlayListener extends SpecificActionListener, OverlayDataProvider, BaseNitroOverlay.OverlayClickInterface{

    /**
     * Hands over the overlay's video container; implementers that play videos there override it.
     */
    default void setupContainer(com.zomato.ui.atomiclib.utils.video.toro.widget.Container container) {
    }
}
