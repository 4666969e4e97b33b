/*
 * Handles the two buttons of a confirmation dialog over the gallery. The negative button only
 * dismisses the dialog. The positive button deletes the photo on the pager's current page through
 * UploadManager.deletePhoto, then backs out of the gallery and dismisses the dialog. The delete
 * call gets a restaurant id, the pager position as a string and the photo id as a string.
 */
package com.application.zomato.gallery;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class GalleryExitDialogListener implements ZCustomDialog.DialogButtonListener {

    public final ZGallery gallery;

    public GalleryExitDialogListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog headerDescriptionTwoButtonDialog) {
        headerDescriptionTwoButtonDialog.dismiss();
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog headerDescriptionTwoButtonDialog) {
        // The restaurant id is sent only when the current photo has a restaurant with a positive
        // id; in every other case 0 is sent.
        if (gallery.photos != null && gallery.photoPager != null
                && gallery.photos.get(gallery.photoPager.getCurrentItem()) != null
                && gallery.photos.get(gallery.photoPager.getCurrentItem()).getRestaurant() != null
                && gallery.photos.get(gallery.photoPager.getCurrentItem()).getRestaurant().getId() > 0) {
            // Example: on page 3, showing photo 55 of restaurant 9, the call is deletePhoto(9,
            // "3", "55").
            UploadManager.getInstance().deletePhoto(gallery.photos.get(gallery.photoPager.getCurrentItem()).getRestaurant().getId(), gallery.photoPager.getCurrentItem() + "",
                    gallery.photos.get(gallery.photoPager.getCurrentItem()).getId() + "");
        } else {
            UploadManager.getInstance().deletePhoto(0, gallery.photoPager.getCurrentItem() + "",
                    gallery.photos.get(gallery.photoPager.getCurrentItem()).getId() + "");
        }
        gallery.onBackPressed();
        headerDescriptionTwoButtonDialog.dismiss();
    }

}
