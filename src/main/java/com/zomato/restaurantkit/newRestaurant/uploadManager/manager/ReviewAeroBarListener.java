/*
 * Handles clicks on the aero bar that stands for one pending review upload. The left action starts
 * the review upload through UploadManager. The right action asks for confirmation before deleting
 * and hands the answer to ReviewDeleteDialogListener. A tap on the bar or on its action button
 * reopens the review editor prefilled from the saved draft, and list, position and visibility
 * changes are ignored.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import android.app.Activity;

import com.application.zomato.R;
import com.application.zomato.app.MediaKitInitialiserImpl;
import com.zomato.android.zcommons.aerobar.AeroBarClickListener;
import com.zomato.android.zcommons.aerobar.AeroBarData;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.android.zcommons.aerobar.AeroBarListHandler.AnimationCallback;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.library.mediakit.initialise.MediaKitDelegate;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.utils.Utils;

import java.util.ArrayList;

public final class ReviewAeroBarListener implements AeroBarClickListener {

    public final UploadManager manager;
    public final UploadObject uploadObject;

    public ReviewAeroBarListener(UploadManager manager, UploadObject uploadObject) {
        this.manager = manager;
        this.uploadObject = uploadObject;
    }

    @Override
    public final void onLeftActionClicked(AeroBarData data) {
        // Starts the upload for this review object; unlike the delete path, no check against
        // pending ids is made here.
        manager.startReviewUpload(uploadObject);
    }

    @Override
    public final void onRightActionClicked(AeroBarData data) {
        Activity activity = AeroBarManager.instance.getTopActivity();
        int uploadId = uploadObject.uploadId;
        // The delete prompt appears only when the review is not already in UploadManager's pending
        // review ids and a top activity exists that is not finishing; otherwise the click does
        // nothing.
        if (!manager.pendingReviewUploadIds.contains(uploadId) && activity != null && !Utils.isActivityFinishing(activity)) {
            ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(activity);
            builder.setMessage(R.string.review_delete_ask);
            builder.setPositiveText(R.string.ok);
            builder.setNegativeText(R.string.cancel);
            builder.setButtonListener(new ReviewDeleteDialogListener(uploadObject));
            builder.show();
        }
    }

    @Override
    public final void onActionButtonClicked(AeroBarData data) {
        // The action button behaves exactly like tapping the bar itself.
        onAeroBarClicked(data);
    }

    @Override
    public final void onListChanged(ArrayList arrayList, int count, AnimationCallback callback) {
    }

    @Override
    public final void onPositionChanged(AeroBarData data, int position) {
    }

    @Override
    public final void onVisibilityChanged(AeroBarData data, boolean visible) {
    }

    @Override
    public final void onAeroBarClicked(AeroBarData data) {
        MediaKitDelegate mediaKitDelegate = MediaKit.delegate;
        UploadObject uploadObject = this.uploadObject;
        int resId = uploadObject.resId;
        String experience = uploadObject.getExperience();
        // The draft is looked up by restaurant id and the review's experience text through
        // MediaKitInitialiserImpl, so MediaKit.delegate must be that class or this cast throws
        // ClassCastException.
        Draft draft = ((MediaKitInitialiserImpl)mediaKitDelegate).getDraft(resId, experience);
        Activity topActivity = AeroBarManager.instance.getTopActivity();
        if (topActivity != null) {
            if (!Utils.isActivityFinishing(topActivity)) {
                // Opens the editor with the draft's rating and review id and tags the launch
                // source as bottom_aero_bar; nothing opens when there is no live top activity.
                WriteReviewActivity.start(topActivity, this.uploadObject.resId, draft.getRating(), draft.getRevId(), "bottom_aero_bar");
            }
        }
    }
}
