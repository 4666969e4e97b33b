/*
 * Forwards a tap on the bottom text to ZGallery.openPhotoComments with the tapped view and true;
 * the layout listeners pass false instead.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class BottomTextClickListener implements View.OnClickListener {

    public final ZGallery gallery;

    public BottomTextClickListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View bottomTextView) {
        ZGallery.openPhotoComments(gallery, bottomTextView, true);
    }
}
