/*
 * Confirm and cancel handler for the review-delete dialog opened from ReviewAeroBarListener.
 * Confirming deletes the stored review upload and removes the aero bar whose id matches it; either
 * button dismisses the dialog.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import com.zomato.android.zcommons.aerobar.AeroBarData;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.Iterator;

public final class ReviewDeleteDialogListener implements ZCustomDialog.DialogButtonListener {

    public final UploadObject uploadObject;

    public ReviewDeleteDialogListener(UploadObject uploadObject) {
        this.uploadObject = uploadObject;
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        // The second argument is 1 for reviews, where the photo dialog passes 0, so one delete
        // call serves both kinds of upload.
        UploadDBWrapper.delete(uploadObject.uploadId, 1);
        Iterator iterator = AeroBarManager.instance.copyAeroBarData().iterator();

        while(iterator.hasNext()) {
            AeroBarData aeroData = (AeroBarData)iterator.next();
            // Ids are compared as strings, e.g. upload 7 matches the bar with id "7"; only the
            // first match is removed, and iterating a copy keeps the removal from disturbing this
            // loop.
            if (aeroData.getId().equals(String.valueOf(uploadObject.uploadId))) {
                AeroBarManager.instance.removeAeroBar(aeroData);
                break;
            }
        }

        dialog.dismiss();
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
