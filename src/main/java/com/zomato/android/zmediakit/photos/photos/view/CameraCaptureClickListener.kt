/*
 * Handles the camera screen's capture button. With type 0 it checks the selection limit held in
 * the activity's view model and then takes one photo. It disables the camera button, creates an
 * output file under the app's files directory, and passes the view model's captureResult callback
 * to the camera manager. Any other type only switches the view model to video mode. All state it
 * reads and changes lives on the activity it was built with.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.View
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.utils.UiUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.File

class CameraCaptureClickListener(
    private val activity: CameraActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // With no view model there are 0 selected items and a cap of 10, so the photo
                // still proceeds.
                val selectedItems = activity.viewModal?.selectedItems?.size ?: 0
                val maxSelection = activity.viewModal?.maximumSelection ?: 10

                // The check uses >= because a new photo would push the count past the cap; with 10
                // of 10 selected, the toast shows and nothing is captured.
                if (selectedItems >= maxSelection) {
                    UiUtils.showToast(
                        activity, AtomicLibGlobals.getFormattedString(
                            R.string.limit_exceeded, activity.viewModal?.minimumSelection ?: 10)
                    )
                }
                else {
                    // The button is disabled before capture starts, so a second tap cannot queue
                    // another photo while this one is pending.
                    activity.cameraButton?.isEnabled = false
                    com.zomato.android.zmediakit.init.communicator.onResume()
                    try {
                        val outputPhotoFile = File(
                            activity.applicationContext.filesDir,
                            MediaUtils.createMediaFileName("Camera")
                        )
                        // The photo is taken only when both the view model's captureResult and the
                        // camera manager exist; otherwise the call is skipped without an error.
                        activity.viewModal?.captureResult?.let { captureResult ->
                            activity.cameraManager?.takePhoto(
                                outputPhotoFile,
                                captureResult
                            )
                        }
                    } catch (e: Exception) {
                        // A failure here is wrapped in CameraTakePictureException, so it is logged
                        // under its own type, and the listener does not rethrow it.
                        AtomicLibGlobals.logThrowable(
                            CameraActivity.CameraTakePictureException(e.message, e.cause)
                        )
                    }
                }
            }
            else -> {
                // Every type other than 0 lands here.
                activity.viewModal?.setCameraMode(CameraMode.VIDEO)
            }
        }
    }
}
