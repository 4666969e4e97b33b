/*
 * Forwards a click on the gallery's close control to ZGallery.onBackPressed, so closing acts like
 * pressing back.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class GalleryCloseClickListener implements View.OnClickListener {
    public final ZGallery gallery;

    public GalleryCloseClickListener(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(View view) {
        this.gallery.onBackPressed();
    }
}
