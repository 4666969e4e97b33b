/*
 * Opens the ZPhotoTagging screen for the photo on the pager's current page. It acts only while
 * gallery.actionEnabled is true and both the current list entry and its tagged page view exist. It
 * clears actionEnabled before starting the activity, so further taps do nothing until something
 * sets the flag again.
 */
package com.application.zomato.gallery;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;

public final class TagPhotoClickListener implements View.OnClickListener {

    public final ZGallery gallery;

    public TagPhotoClickListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View tagButton) {
        if (gallery.actionEnabled) {
            if (gallery.photos.size() > gallery.photoPager.getCurrentItem() && gallery.photoPager.findViewWithTag(gallery.photoPager.getCurrentItem()) != null && gallery.photos.get(gallery.photoPager.getCurrentItem()) != null) {
                int tagButtonLocation[] = new int[2];
                // The tagButtonLocationX extra is the horizontal screen center of the tag icon;
                // for example, a left edge of 900 and width 60 give 930.
                tagButton.findViewById(R.id.zphoto_tab_tag_icon).getLocationOnScreen(tagButtonLocation);
                gallery.actionEnabled = false;
                // Both the photo id and the photo object itself are sent as extras.
                gallery.startActivity(new Intent(gallery.getApplicationContext(), ZPhotoTagging.class)
                        .putExtra("tagButtonLocationX", tagButtonLocation[0] + tagButton.findViewById(R.id.zphoto_tab_tag_icon).getMeasuredWidth() / 2)
                        .putExtra("photoId", gallery.photos.get(gallery.photoPager.getCurrentItem()).getId())
                        .putExtra("photo", gallery.photos.get(gallery.photoPager.getCurrentItem())));
            }
        }
    }
}
