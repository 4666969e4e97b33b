/*
 * Opens the photo comments once, after the bottom text container has been laid out, by handing
 * that container to ZGallery.openPhotoComments with false.
 */
package com.application.zomato.gallery;

import android.view.ViewTreeObserver;

import com.application.zomato.R;

public final class BottomTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ZGallery gallery;

    public BottomTextLayoutListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters itself first, so later layout passes cannot open the comments again.
        gallery.findViewById(R.id.bottom_text_container).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ZGallery.openPhotoComments(gallery, gallery.findViewById(R.id.bottom_text_container), false);
    }
}
