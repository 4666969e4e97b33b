/*
 * Opens the profile-photo bottom sheet on EditProfileActivity. It dismisses any sheet already
 * showing, then inflates and shows user_profile_bottom_sheet_layout, and then wires its tap
 * targets. The blank area and cancel only dismiss the sheet. Delete asks for confirmation in a
 * dialog handled by RemovePhotoDialogListener. Change starts SelectMediaActivity for a result.
 * Every tap target closes the sheet.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.internal.bottomsheet.internal.BottomSheetLayout;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class DelayedRestartTask implements Runnable{
    public final EditProfileActivity activity;

    public DelayedRestartTask(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditProfileActivity activity = this.activity;
        if (activity.binding.bottomSheet.isSheetShowing()) {
            activity.binding.bottomSheet.dismissSheet();
        }
        activity.binding.bottomSheet.isOpening = true;
        // The inflater gets the sheet as parent for layout params but does not attach the view;
        // showWithSheetView adds it.
        View levelTwoSheet = LayoutInflater.from(activity).inflate(R.layout.user_profile_bottom_sheet_layout, activity.binding.bottomSheet, false);
        levelTwoSheet.findViewById(R.id.blank_view).setOnClickListener(v -> {
            EditProfileActivity editActivity = this.activity;
            if (editActivity.binding.bottomSheet.isSheetShowing()) {
                editActivity.binding.bottomSheet.dismissSheet();
            }
        });
        BottomSheetLayout bottomSheet = activity.binding.bottomSheet;
        // A failure to show the sheet is only logged, and the click listeners below are still
        // attached to the inflated view.
        try {
            bottomSheet.showWithSheetView(levelTwoSheet);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        // The sheet closes as soon as the dialog is shown, whatever the user then picks; only the
        // dialog's positive button removes the picture.
        levelTwoSheet.findViewById(R.id.bottom_delete_photo).setOnClickListener(v -> {
            EditProfileActivity editActivity = this.activity;
            ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(editActivity);
            builder.setTitle(R.string.remove_picture);
            builder.setMessage(R.string.logout_confirm);
            builder.setPositiveText(R.string.remove);
            builder.setNegativeText(R.string.cancel);
            builder.setButtonListener(new RemovePhotoDialogListener(editActivity));
            builder.show();

            this.activity.binding.bottomSheet.dismissSheet();
        });
        levelTwoSheet.findViewById(R.id.bottom_change_photo).setOnClickListener(v -> {
            EditProfileActivity editActivity = this.activity;
            Intent intent = new Intent(editActivity, SelectMediaActivity.class);
            intent.putExtra("source", SelectMediaSource.EDIT_PROFILE);
            // The picked media returns to EditProfileActivity.onActivityResult under request code
            // 850.
            editActivity.startActivityForResult(intent, 850);

            this.activity.binding.bottomSheet.dismissSheet();
        });
        levelTwoSheet.findViewById(R.id.bottom_cancel).setOnClickListener(v -> {
            this.activity.binding.bottomSheet.dismissSheet();
        });
    }
}
