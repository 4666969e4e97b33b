/*
 * Listens for a ViewStub to inflate. It stores the inflated view on the overlay as its shimmer
 * view, then calls the overlay's applyData.
 */
package com.zomato.android.zcommons.overlay;

import android.view.View;
import android.view.ViewStub;

import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ShimmerInflateListener implements ViewStub.OnInflateListener {

    public final BaseNitroOverlay overlay;

    public ShimmerInflateListener(BaseNitroOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onInflate(final ViewStub stub, final View inflated) {
        // The inflated root must be a ShimmerView, or the cast throws.
        overlay.setShimmerView((ShimmerView) inflated);
        overlay.applyData();
    }
}
