/*
 * Confirm and cancel handler for the photo-delete dialog opened from a photo upload's aero bar.
 * Confirming deletes the stored upload record and then removes the matching aero bar; either
 * button closes the dialog.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import com.zomato.android.zcommons.aerobar.AeroBarData;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.Iterator;

public final class PhotoDeleteDialogListener implements ZCustomDialog.DialogButtonListener {

    public final UploadObjectWrapper wrapper;

    public PhotoDeleteDialogListener(UploadObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        // Deletes the stored upload by id with 0 as the second argument, where the review dialog
        // passes 1 for the same call.
        UploadDBWrapper.delete(wrapper.getUploadId(), 0);
        Iterator iterator = AeroBarManager.instance.copyAeroBarData().iterator();

        while(iterator.hasNext()) {
            AeroBarData aeroData = (AeroBarData)iterator.next();
            // Bars are matched by their string id against the upload id as text, e.g. upload 42
            // matches id "42"; the loop runs over a copy of the bar list and stops at the first
            // match.
            if (aeroData.getId().equals(String.valueOf(wrapper.getUploadId()))) {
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
