/*
 * Handles two buttons on the camera screen, chosen by type. With type 0 the same button starts and
 * stops video recording. While the view model's capturing flag is set, a tap stops the recording.
 * Otherwise, after the selection-limit check, a tap creates an output file, starts recording
 * through the camera manager, switches the screen into its recording layout and starts the timer.
 * Any other type cycles the flash mode OFF → ON → AUTO → OFF and updates the flash icon to match.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.View
import androidx.camera.core.ImageCapture
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.utils.UiUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.File

class CameraRecordClickListener(
    private val activity: CameraActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewModal = activity.viewModal
                if (viewModal != null) {
                    // This flag turns the button into a toggle; it is set to true below once
                    // recording starts.
                    if (viewModal.capturing) {
                        activity.stopRecording()
                    }
                    else {
                        val selectedItems = viewModal.selectedItems?.size ?: 0
                        // The defaults match the photo path: with no selection the count is 0, and
                        // with no view model the cap is 10.
                        val maxSelection = activity.viewModal?.maximumSelection ?: 10

                        if (selectedItems >= maxSelection) {
                            UiUtils.showToast(
                                activity, AtomicLibGlobals.getFormattedString(
                                    R.string.limit_exceeded,
                                    activity.viewModal?.minimumSelection ?: 10
                                )
                            )
                        } else {
                            com.zomato.android.zmediakit.init.communicator.onPause()
                            try {
                                val outputVideoFile = File(
                                    activity.applicationContext.filesDir,
                                    MediaUtils.createMediaFileName("Video")
                                )
                                // Recording starts only when both the captureResult callback and
                                // the camera manager exist; the layout changes below run either
                                // way.
                                activity.viewModal?.captureResult?.let { captureResult ->
                                    activity.cameraManager?.recordVideo(outputVideoFile, captureResult)
                                }
                                // The button's drawable changes to the stop image, which signals
                                // that the next tap will stop the recording.
                                activity.cameraButton?.background =
                                    AtomicLibGlobals.getDrawable(R.drawable.camera_button_stop)
                                activity.mediaTypeLayout?.visibility = View.GONE
                                activity.viewModal?.capturing = true
                                // Back is disabled and Done is hidden and disabled, so recording
                                // cannot be abandoned or submitted through these controls.
                                activity.backArrow?.isEnabled =
                                    false
                                activity.doneButton?.visibility = View.GONE
                                activity.doneButton?.isEnabled =
                                    false
                                activity.videoTimeView?.visibility =
                                    View.VISIBLE
                                activity.mediaRecyclerView?.visibility = View.GONE
                                activity.viewModal?.currentIndex = -1

                                // The timer's first tick runs at once on this thread.
                                activity.timerRunnable.run()
                            } catch (e: Exception) {
                                // A failure anywhere in this block is logged as
                                // CameraStartRecordingException; steps that already ran keep their
                                // effect.
                                AtomicLibGlobals.logThrowable(
                                    CameraActivity.CameraStartRecordingException(
                                        e.message,
                                        e.cause
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // cycle the flash mode
                activity.cameraManager?.cameraController?.imageCaptureFlashMode?.let {  flash ->
                    when (flash) {
                        // Each case moves to the next mode: ON goes to AUTO, OFF goes to ON and
                        // AUTO goes to OFF. Any other flash value is left unchanged, and so is a
                        // missing controller.
                        ImageCapture.FLASH_MODE_ON -> {
                            com.zomato.android.zmediakit.init.communicator.onDestroy()
                            activity.cameraManager?.setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                            activity.updateFlashIcon(ImageCapture.FLASH_MODE_AUTO)
                        }
                        ImageCapture.FLASH_MODE_OFF -> {
                            com.zomato.android.zmediakit.init.communicator.onDestroy()
                            activity.cameraManager?.setFlashMode(ImageCapture.FLASH_MODE_ON)
                            activity.updateFlashIcon(ImageCapture.FLASH_MODE_ON)
                        }
                        ImageCapture.FLASH_MODE_AUTO -> {
                            com.zomato.android.zmediakit.init.communicator.onDestroy()
                            activity.cameraManager?.setFlashMode(ImageCapture.FLASH_MODE_OFF)
                            activity.updateFlashIcon(ImageCapture.FLASH_MODE_OFF)
                        }
                    }
                }
            }
        }
    }
}
