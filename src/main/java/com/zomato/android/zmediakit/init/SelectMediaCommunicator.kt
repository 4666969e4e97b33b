/*
 * Declares the callbacks through which the media picker hands lifecycle events, permission and
 * capture requests, the chosen source, results and errors to the host app. The app reaches them
 * through the top-level communicator, which must be assigned before any picker code reads it.
 */
package com.zomato.android.zmediakit.init

import android.app.Activity
import android.os.Bundle

import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity

/** The app's media picker communicator; reading it before the app sets it throws. */
lateinit var communicator: SelectMediaCommunicator

interface SelectMediaCommunicator {

    fun onStart()

    fun onSourceSelected(source: SelectMediaSource)
    /**
     * CameraClickListener calls this when the camera is not ready, just before the system
     * permission check.
     */
    fun requestCameraPermission()

    fun onResume()

    fun onActivityCreated(activity: SelectMediaActivity, savedInstanceState: Bundle)

    fun onActivitySaved(activity: SelectMediaActivity, outState: Bundle)

    fun onComplete()

    fun onMediaPathReceived(filePath: String)

    fun onCancel()

    fun onError(error: String, exception: Exception)

    fun onPause()

    fun onDestroy()

    fun openPhotoUpload(activity: Activity, bundle: Bundle)

    fun openMediaCapture(activity: Activity, bundle: Bundle)

    fun onCaptureClicked()

    fun onCameraBackPressed()
}
