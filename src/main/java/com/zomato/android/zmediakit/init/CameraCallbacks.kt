/*
 * Declares only abstract methods, so an implementer must supply all twelve; most take no arguments
 * and return Unit, which leaves the handling of each event entirely to the host.
 */
package com.zomato.android.zmediakit.init

import android.os.Bundle
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity

/**
 * Host-side hooks for the camera and gallery screens: lifecycle, tracking events and media preview.
 */
interface CameraCallbacks {

    fun onCameraReady()

    fun onCameraResume()

    fun onCameraStop()

    fun onCameraPause()

    fun logError(message: String, exception: Exception)

    fun onCameraBack()

    fun onImageUri(imageUri: String)

    fun onCameraSave()

    fun onPhotoClicked()

    fun onGalleryProceed(entryPoint: SelectMediaSource)

    /**
     * Has the same signature as openMediaPreviewForEdit, so which preview opens depends only on
     * which of the two methods the caller invokes.
     */
    fun openMediaPreview(activity: SelectMediaActivity, it: Bundle)

    fun openMediaPreviewForEdit(activity: SelectMediaActivity, it: Bundle)
}
