/*
 * Turns camera and gallery events from the media kit into analytics events, and opens the media
 * preview screen. The communicator methods at the end forward to the camera callbacks, so an event
 * fires whichever interface the kit calls through. For example, onCancel and onCameraBackPressed
 * both end in the camera_back event. Preview screens are started for a result from the calling
 * SelectMediaActivity, with one request code for a plain preview and another for an edit. The
 * object keeps no state, so its methods may be called in any order.
 */
package com.application.zomato.app

import android.content.Intent
import android.os.Bundle
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zmediakit.init.CameraCallbacks
import com.zomato.android.zmediakit.init.SelectMediaCommunicator
import android.app.Activity
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity

/**
 * Only back, save, photo and gallery-proceed events are tracked; other callbacks do nothing. It is
 * also the media kit's communicator (SelectMediaCommunicator), whose calls it takes under its own names.
 */
object CameraCallbacksImpl : CameraCallbacks, SelectMediaCommunicator {
    override fun onCameraReady() {}

    override fun onCameraResume() {}

    override fun onCameraStop() {}

    override fun onCameraPause() {}

    override fun logError(message: String, exception: Exception) {}

    override fun onCameraBack() {
        Jumbo.trackUiEvent("camera_back", "camera_page", "navigation_bar", "", "button_tap")
    }

    override fun onImageUri(imageUri: String) {}

    override fun onCameraSave() {
        Jumbo.trackUiEvent("camera_save", "camera_page", "navigation_bar", "", "button_tap")
    }

    override fun onPhotoClicked() {
        Jumbo.trackUiEvent("clicked_photo", "camera_page", "button", "", "button_tap")
    }

    /**
     * Sources are split into two groups that log the same event and differ only in the third
     * field. That field is navigation_bar for the upload and profile entries and blank for the
     * review entries. A source in neither group falls to else and logs nothing.
     */
    override fun onGalleryProceed(entryPoint: SelectMediaSource) {
        when (entryPoint) {
            SelectMediaSource.EXTERNAL_PHOTO_SHARE, SelectMediaSource.EDIT_PROFILE, SelectMediaSource.PHOTO_UPLOAD -> {
                Jumbo.trackUiEvent(
                    "proceed_gallery_upload",
                    "gallery_page",
                    "navigation_bar",
                    "",
                    "button_tap"
                )
            }

            SelectMediaSource.WRITE_REVIEW_PHOTO_ROW, SelectMediaSource.WRITE_REVIEW -> {
                Jumbo.trackUiEvent(
                    "proceed_gallery_upload",
                    "gallery_page",
                    "",
                    "",
                    "button_tap"
                )
            }

            else -> {}
        }
    }

    /**
     * The bundle is copied into the intent's extras, and the calling activity sees request code
     * 6969 in its result callback for a plain preview.
     */
    override fun openMediaPreview(activity: SelectMediaActivity, it: Bundle) {
        val intent = Intent(activity, MediaPreviewActivity::class.java)
        intent.putExtras(it)
        activity.startActivityForResult(intent, 6969)
    }

    /**
     * This opens the same screen as openMediaPreview; only request code 2 tells the caller that
     * the result came from the edit path.
     */
    override fun openMediaPreviewForEdit(activity: SelectMediaActivity, it: Bundle) {
        val intent = Intent(activity, MediaPreviewActivity::class.java)
        intent.putExtras(it)
        activity.startActivityForResult(intent, 2)
    }

    override fun onStart() = onCameraReady()
    override fun onSourceSelected(source: SelectMediaSource) = onGalleryProceed(source)
    override fun requestCameraPermission() {}
    override fun onResume() = onCameraResume()
    override fun onActivityCreated(activity: SelectMediaActivity, savedInstanceState: Bundle) {}
    override fun onActivitySaved(activity: SelectMediaActivity, outState: Bundle) {}
    override fun onComplete() = onCameraSave()
    override fun onMediaPathReceived(filePath: String) = onImageUri(filePath)
    override fun onCancel() = onCameraBack()
    override fun onError(error: String, exception: Exception) = logError(error, exception)
    override fun onPause() = onCameraPause()
    override fun onDestroy() = onCameraStop()
    /**
     * The cast throws ClassCastException unless the given activity is a SelectMediaActivity;
     * openMediaCapture below has the same requirement.
     */
    override fun openPhotoUpload(activity: Activity, bundle: Bundle) = openMediaPreview(activity as SelectMediaActivity, bundle)
    override fun openMediaCapture(activity: Activity, bundle: Bundle) = openMediaPreviewForEdit(activity as SelectMediaActivity, bundle)
    override fun onCaptureClicked() = onPhotoClicked()
    override fun onCameraBackPressed() = onCameraBack()
}
