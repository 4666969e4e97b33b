/*
 * Button handler for the remove-picture confirmation. Cancel only dismisses. Confirm dismisses,
 * starts RemoveProfilePicAsyncTask and shows the activity's progress overlay.
 */
package com.application.zomato.user;

import android.os.AsyncTask;
import android.view.View;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.RemoveProfilePicAsyncTask;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class RemovePhotoDialogListener implements ZCustomDialog.DialogButtonListener {
  public final EditProfileActivity activity;

  public RemovePhotoDialogListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNegativeButtonClicked(ZCustomDialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onPositiveButtonClicked(ZCustomDialog dialog) {
    dialog.dismiss();
    EditProfileActivity activity = this.activity;
    UploadManager.getInstance();
    // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind other AsyncTasks
    // on the default serial executor.
    new RemoveProfilePicAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    activity.binding.progressContainer.setVisibility(View.VISIBLE);
  }
}
