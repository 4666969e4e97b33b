/*
 * Listens for a ViewStub to inflate. It hands the inflated view to the overlay as its no-content
 * view, then calls the overlay's applyData.
 */
package com.zomato.android.zcommons.overlay;

import android.view.View;
import android.view.ViewStub;

import com.zomato.android.zcommons.nocontentview.NoContentView;

public final class NoContentInflateListener implements ViewStub.OnInflateListener {

    public final BaseNitroOverlay overlay;

    public NoContentInflateListener(BaseNitroOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onInflate(final ViewStub stub, final View inflated) {
        // The stub's layout must inflate to a NoContentView, or this cast throws. The view is
        // stored before applyData runs.
        this.overlay.setNoContentView((NoContentView) inflated);
        this.overlay.applyData();
    }
}
