/*
 * Data-binding Observable source that exposes the NitroOverlayData an overlay should show.
 */
package com.zomato.ui.android.overlay;

import androidx.databinding.Observable;

import com.zomato.android.zcommons.overlay.NitroOverlayData;

public interface OverlayDataProvider extends Observable {
    NitroOverlayData getOverlayData();
}
