/*
 * Shares the photo on the pager's current page when the share button is tapped.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class OpenPhotoClickListener implements View.OnClickListener {

    public final ZGallery gallery;

    public OpenPhotoClickListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View shareButton) {
        // It shares only if the photos list has a non-null entry at the current index and the
        // pager holds a view tagged with that index; otherwise the tap does nothing.
        if (gallery.photos.size() > gallery.photoPager.getCurrentItem() && gallery.photoPager.findViewWithTag(gallery.photoPager.getCurrentItem()) != null && gallery.photos.get(gallery.photoPager.getCurrentItem()) != null) {
            gallery.sharePhoto(gallery.photoPager.getCurrentItem());
        }
    }
}
