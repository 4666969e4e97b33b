package com.application.zomato.gallery;

import android.view.View;

/**
 * Tap on the app's own credit image of an in-house photo. Like the credit text (GalleryTextSpan),
 * it links nowhere: there is no profile to open for it.
 */
public final class ZomatoImageClickListener implements View.OnClickListener {
    public final ZGallery gallery;

    public ZomatoImageClickListener(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(View view) {
    }
}
