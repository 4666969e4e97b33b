/*
 * Handles taps on the camera tile of the select media grid. When the camera is ready, it launches
 * CameraActivity with the room left for selections and the video length bounds; otherwise it asks
 * for camera permission. It reaches the hosting SelectMediaActivity through the adapter's item
 * listener, the SelectionListener's photo view model and that model's listener, and uses the
 * activity's cameraReady flag and preview.
 */
package com.zomato.android.zmediakit.photos.photos.adapter

import android.content.Intent
import android.view.View

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.android.zmediakit.photos.photos.viewmodel.SelectionListener

class CameraClickListener(val adapter: SelectMediaAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing happens when the adapter has no item listener or the view model has no listener;
        // the casts require a SelectionListener and an ActivityListenerImpl.
        this.adapter.itemListener?.run {
            (this as SelectionListener).run {
                photoViewModel.apply {
                    listener?.run {
                        val mediaSource = this@apply.source
                        // Example: maxSelectLimit 10 with 3 selected gives a limit of 7 and
                        // max_number_images of 10, while EDIT_PROFILE always sends 1 for both.
                        val limit = if (mediaSource == SelectMediaSource.EDIT_PROFILE) 1 else this@apply.maxSelectLimit - this@apply.mediaLoader.selectedCount
                        val maxImages = if (mediaSource == SelectMediaSource.EDIT_PROFILE) 1 else this@apply.maxSelectLimit
                        val activity = (this as SelectMediaActivity.ActivityListenerImpl).activity
                        activity.apply {
                            if (cameraReady) {
                                // Clearing the flag first sends a repeated tap to the permission
                                // branch instead of launching a second CameraActivity.
                                cameraReady = false
                                cameraPreview?.release()
                                val intent = Intent(this, CameraActivity::class.java)
                                intent.putExtra("limit", limit)
                                intent.putExtra("max_number_images", maxImages)
                                intent.putExtra("media_type", this.intent.getStringExtra("media_type"))
                                val maxVideoSeconds = this.intent.getIntExtra("max_video_seconds_allowed", 30)
                                val minVideoSeconds = this.intent.getIntExtra("min_video_seconds_allowed", 1)
                                // Recording bounds use explicit extras when present and otherwise
                                // fall back to the video length limits, which themselves default
                                // to 30 and 1 seconds.
                                intent.putExtra("max_recording_seconds", this.intent.getIntExtra("max_recording_seconds", maxVideoSeconds))
                                intent.putExtra("min_recording_seconds", this.intent.getIntExtra("min_recording_seconds", minVideoSeconds))
                                // Request code 1 marks this result when it returns to the
                                // activity.
                                startActivityForResult(intent, 1)
                            } else {
                                com.zomato.android.zmediakit.init.communicator.requestCameraPermission()
                                PermissionChecks.checkCameraPermission(this)
                            }
                        }
                    }
                }
            }
        }
    }

}
