/*
 * Builds the intents that open the camera activity or the system content picker and launches them
 * through the caller's result launchers, so captured or picked media return to the caller, not to
 * this class. A camera launch waits behind the permission request: launchCamera stores it in
 * pendingCamera, and the host must forward its permission results to onRequestPermissionsResult,
 * which runs it or drops it. The chooser type becomes a media type string for the camera and MIME
 * types for the picker.
 */
package com.zomato.chatsdk.utils.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType

/**
 * Opens the camera or the picker for media to send. The camera needs the camera permission; it is
 * asked for first when missing, and [listener] hears when it is refused.
 */
class ChatMediaLauncher(private val listener: ChatMediaListener) {

    interface ChatMediaListener {
        fun onPermissionDenied()
    }

    /**
     * Holds at most one waiting camera launch; a second launchCamera before the permission result
     * replaces the first.
     */
    private var pendingCamera: (() -> Unit)? = null

    fun launchCamera(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        maxSelectable: Int,
        imageVideoMaxSelectable: Int,
        chatMediaChooseType: ChatMediaChooseType,
        videoMaxDuration: Long,
        videoMinDuration: Long,
    ) {
        // Built as a lambda so the same launch can run now or after the grant, capturing this
        // call's activity and launcher.
        val open = {
            launcher.launch(
                Intent(activity, CameraActivity::class.java).apply {
                    putExtra(CameraActivity.MEDIA_TYPE, mediaTypeOf(chatMediaChooseType))
                    putExtra(CameraActivity.CAMERA_MODE_VIDEO, chatMediaChooseType == ChatMediaChooseType.VIDEOS)
                    // Takes the smaller limit, so maxSelectable 5 with imageVideoMaxSelectable 3
                    // gives 3.
                    putExtra("max_number_images", minOf(maxSelectable, imageVideoMaxSelectable))
                    putExtra("limit", maxSelectable)
                    // Millisecond durations are cut to whole seconds: 30500 gives 30, and anything
                    // below 1000 gives 0.
                    putExtra("max_recording_seconds", (videoMaxDuration / 1000).toInt())
                    putExtra("min_recording_seconds", (videoMinDuration / 1000).toInt())
                },
            )
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            open()
        } else {
            pendingCamera = open
            // The answer reaches the host, which must pass it to onRequestPermissionsResult with
            // the same request code.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    /**
     * Opens the picker for up to [maxCount] more items of the given kind.
     */
    fun launchMediaSelect(
        launcher: ActivityResultLauncher<Intent>,
        numberOfImagesAlreadySelected: Int,
        maxCount: Int,
        preSelectedItemsList: ArrayList<String>?,
        mediaType: ChatMediaChooseType,
        mediaMaxDuration: Long,
        mediaMinDuration: Long,
        isSortingRequired: Boolean = false,
    ) {
        launcher.launch(
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypesOf(mediaType))
                // Multiple selection is allowed only when maxCount is above 1.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
                addCategory(Intent.CATEGORY_OPENABLE)
            },
        )
    }

    /**
     * Opens the camera that was waiting for the permission, or tells the listener it was refused.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        requestCode: Int,
        grantResults: IntArray,
    ) {
        if (requestCode != REQUEST_CAMERA) return
        // The launch is taken and cleared before acting, so a refusal also drops it and a repeated
        // result cannot open the camera twice.
        val pending = pendingCamera
        pendingCamera = null
        // An empty grantResults, as happens when the request is interrupted, counts as a refusal.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pending?.invoke()
        } else {
            listener.onPermissionDenied()
        }
    }

    private fun mediaTypeOf(type: ChatMediaChooseType): String = when (type) {
        ChatMediaChooseType.PHOTOS -> "images"
        ChatMediaChooseType.VIDEOS -> "videos"
        ChatMediaChooseType.PHOTOS_AND_VIDEOS, ChatMediaChooseType.VIDEOS_AND_PHOTOS -> "images_and_videos"
    }

    private fun mimeTypesOf(type: ChatMediaChooseType): Array<String> = when (type) {
        ChatMediaChooseType.PHOTOS -> arrayOf("image/*")
        ChatMediaChooseType.VIDEOS -> arrayOf("video/*")
        ChatMediaChooseType.PHOTOS_AND_VIDEOS, ChatMediaChooseType.VIDEOS_AND_PHOTOS -> arrayOf("image/*", "video/*")
    }

    companion object {
        private const val REQUEST_CAMERA = 101
    }
}
