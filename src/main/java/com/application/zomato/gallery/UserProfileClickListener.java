/*
 * Opens the profile of whoever posted the photo now shown in the gallery pager, through
 * ZGallery.openUserProfile.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class UserProfileClickListener implements View.OnClickListener {
    public final ZGallery gallery;

    public UserProfileClickListener(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(View view) {
        // The pager's current index must be within photos, and that photo and its user must be
        // non-null; otherwise the tap does nothing.
        if (this.gallery.photos.size() > this.gallery.photoPager.getCurrentItem() && this.gallery.photos.get(this.gallery.photoPager.getCurrentItem()) != null) {
            if (this.gallery.photos.get(this.gallery.photoPager.getCurrentItem()).getUser() != null) {
                ZGallery.openUserProfile(this.gallery, this.gallery.photos.get(this.gallery.photoPager.getCurrentItem()).getUser().getId());
            }
        }
    }
}
