/*
 * Opens the photo comments once, after the comments tab icon has been laid out, by handing that
 * icon to ZGallery.openPhotoComments with false.
 */
package com.application.zomato.gallery;

import android.view.ViewTreeObserver;

import com.application.zomato.R;

public final class CommentsIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ZGallery gallery;

    public CommentsIconLayoutListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters itself first, so later layout passes cannot open the comments again.
        gallery.findViewById(R.id.zphoto_tab_comments_icon).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ZGallery.openPhotoComments(gallery, gallery.findViewById(R.id.zphoto_tab_comments_icon), false);
    }
}
