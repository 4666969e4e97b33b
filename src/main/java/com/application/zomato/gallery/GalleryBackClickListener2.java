/*
 * Forwards a click on the gallery's back control to ZGallery.onBackPressed, so it acts like the
 * system back key.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class GalleryBackClickListener2 implements View.OnClickListener {
    public final ZGallery gallery;

    public GalleryBackClickListener2(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(View view) {
        this.gallery.onBackPressed();
    }
}
