/*
 * Handles the two buttons of the discard dialog on the camera screen. The positive button shows
 * the progress container and dismisses the dialog. If the view model is enabled, it processes the
 * selected items on the thread pool; otherwise it returns them to the caller at once. The negative
 * button deletes each selected file from disk before it dismisses the dialog and closes the
 * activity without a result.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.net.Uri
import android.os.AsyncTask
import android.view.View
import com.zomato.android.zmediakit.photos.photos.tasks.PhotoProcessingTask
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import java.io.File

class CameraDiscardDialogListener(
    private val activity: CameraActivity
) : ZCustomDialog.DialogButtonListener {
    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        com.zomato.android.zmediakit.init.communicator.onCancel()
        activity.progressContainer?.visibility = View.VISIBLE
        dialog.dismiss()
        if (activity.viewModal?.isEnabled == true) {
            // The processing runs on AsyncTask's thread pool, so file work stays off the main
            // thread while the progress container is shown.
            PhotoProcessingTask(
                activity.viewModal?.selectedItems,
                activity.previewHelper,
                activity.applicationContext
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        else {
            // With no view model or no selection, the activity still finishes, with an empty list.
            activity.finishWithResult(activity.viewModal?.selectedItems ?: arrayListOf())
        }
    }

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {

        if (activity.viewModal?.selectedItems != null) {
            // Any exception, such as a URI with no path, is logged and stops the remaining
            // deletions, but the dialog is still dismissed and the activity is still finished.
            try {
                activity.viewModal?.selectedItems?.let {
                    for (i in 0 until it.size) {
                        // Each entry is parsed as a URI, and only its path part is used as the
                        // file location.
                        val pathFile = File(Uri.parse(it[i]).path)
                        if (pathFile.exists()) {
                            pathFile.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        }

        dialog.dismiss()
        activity.finish()
    }

}
