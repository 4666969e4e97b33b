/*
 * Handles a confirmation dialog's buttons: both dismiss it, and the positive one also starts
 * removing the profile picture in the background.
 */
package com.application.zomato.language.sideProfile

import android.os.AsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.RemoveProfilePicAsyncTask
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class ProfilePicDialogListener(activity: GenericFormActivity) : ZCustomDialog.DialogButtonListener {

    val activity = activity

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
        UploadManager.getInstance()
        // THREAD_POOL_EXECUTOR runs this task in parallel rather than on AsyncTask's default
        // serial queue.
        RemoveProfilePicAsyncTask()
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }


}
