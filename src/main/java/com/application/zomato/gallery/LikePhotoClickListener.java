/*
 * Routes a tap on the like icon to ZGallery.likePhoto for a logged-in user; otherwise it opens
 * CommonLib's activity launcher tagged PhotoGalleryPage and does not like the photo.
 */
package com.application.zomato.gallery;

import android.view.View;

import com.application.zomato.app.CommonLib;

public final class LikePhotoClickListener implements View.OnClickListener {

    public final ZGallery gallery;

    public LikePhotoClickListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onClick(final View likePhotoImageView) {
        if (CommonLib.isLoggedIn()) {
            gallery.likePhoto(likePhotoImageView);
        } else {
            CommonLib.openZomatoActivity(false, gallery.activity, "PhotoGalleryPage", null);
        }

    }
}
