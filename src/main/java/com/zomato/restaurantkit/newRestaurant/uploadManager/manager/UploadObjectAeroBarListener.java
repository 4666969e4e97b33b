/*
 * Handles clicks on the aero bar for one photo upload batch held in an UploadObjectWrapper. The
 * left action retries the upload: it sets the manager's context, stamps the wrapper with the
 * current time in seconds, marks the trigger as retry and restarts the upload. The right action
 * asks for confirmation before deleting and hands the answer to PhotoDeleteDialogListener. Every
 * other callback does nothing.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import android.app.Activity;

import com.application.zomato.R;
import com.zomato.android.zcommons.aerobar.AeroBarClickListener;
import com.zomato.android.zcommons.aerobar.AeroBarData;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.android.zcommons.aerobar.AeroBarListHandler.AnimationCallback;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.ArrayList;

public final class UploadObjectAeroBarListener implements AeroBarClickListener {

    public final UploadManager manager;
    public final UploadObjectWrapper wrapper;

    public UploadObjectAeroBarListener(UploadManager manager, UploadObjectWrapper wrapper) {
        this.manager = manager;
        this.wrapper = wrapper;
    }

    @Override
    public final void onLeftActionClicked(AeroBarData data) {
        // The application context is set on the manager before the restart, so the retry runs with
        // the app context rather than whichever context the manager held before.
        manager.context = ResourceUtils.getAppContext();
        // Stored in seconds, not milliseconds, e.g. 12,345,678 ms becomes 12,345.
        wrapper.setTimestamp(System.currentTimeMillis() / (long) 1000);
        wrapper.setJumboTrigger("retry");
        manager.startPhotoUpload(wrapper);
    }

    @Override
    public final void onRightActionClicked(AeroBarData data) {
        Activity activity = AeroBarManager.instance.getTopActivity();
        int uploadId = wrapper.getUploadId();
        // The prompt is skipped while this upload id is in the manager's pending photo ids, so an
        // upload in progress cannot be deleted from the bar.
        if (!manager.pendingPhotoUploadIds.contains(uploadId)) {
            ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(activity);
            builder.setMessage(R.string.photo_delete_ask);
            builder.setPositiveText(R.string.ok);
            builder.setNegativeText(R.string.cancel);
            builder.setButtonListener(new PhotoDeleteDialogListener(wrapper));
            builder.show();
        }
    }

    /**
     * Unlike the review bar, tapping the action button or the bar itself does nothing here.
     */
    @Override
    public final void onActionButtonClicked(AeroBarData data) {}

    @Override
    public final void onListChanged(ArrayList arrayList, int count, AnimationCallback callback) {
        
    }

    @Override
    public final void onPositionChanged(AeroBarData data, int position) {}

    @Override
    public final void onVisibilityChanged(AeroBarData data, boolean visible) {}

    @Override
    public final void onAeroBarClicked(AeroBarData data) {}
}
