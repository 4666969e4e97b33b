/*
 * Base for fragments that let the user capture or pick media and get the chosen paths back.
 * openMediaChooser goes through ChatMediaLauncher's camera flow with the mediaLauncher result
 * handler, while openMediaChooserWithList opens a media selection with the fileLauncher handler;
 * both store the caller's id in selectedId first. On an OK result, each handler reads the returned
 * string list and passes it with the stored id to onMediaChosen or onMediaPicked, and it clears
 * selectedId afterwards either way. Permission results are forwarded to the launcher together with
 * mediaLauncher.
 */
package com.zomato.chatsdk.activities.fragments.base

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.media.ChatMediaLauncher

abstract class ImagePreviewBaseFragment : BaseFragment() {

    /**
     * Caller token carried from an open call to its result; only one is held at a time, so a
     * second open before the first result overwrites the first id.
     */
    var selectedId: Int? = null

    private val mediaPicker = ChatMediaLauncher(object : ChatMediaLauncher.ChatMediaListener {
        override fun onPermissionDenied() {
            onPermissionGranted()
        }
    })

    /**
     * Registered during construction, since the activity result API requires launchers to be
     * registered before the fragment is started.
     */
    private val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing data Intent or a missing extra becomes an empty list rather than an error.
            val selectedMediaList: ArrayList<String> =
                result?.data?.getStringArrayListExtra("selected_media_string_list")
                    ?: arrayListOf<String>()
            onMediaChosen(selectedId, selectedMediaList)
        }
        // Cleared on every result, OK or not, so a later result is not tagged with a stale id.
        selectedId = null
    }

    private val fileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            val selectedMediaList: ArrayList<String> =
                result?.data?.getStringArrayListExtra("selected_media_string_list")
                    ?: arrayListOf<String>()

            // An empty OK result is still passed on to onMediaPicked after the event is logged.
            if (selectedMediaList.size == 0) {
                AnalyticsTracker.trackEvent("PICTURE_NOT_SELECTED")
            }

            onMediaPicked(selectedId, selectedMediaList)
        }
        selectedId = null
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * imageVideoMaxSelectable defaults to whatever maxSelectable was given, so passing only
     * maxSelectable = 3 sets both limits to 3.
     */
    fun openMediaChooser(
        maxSelectable: Int = ChatSdkConfig.imageVideoMaxSelectable,
        imageVideoMaxSelectable: Int = maxSelectable,
        id: Int? = null,
        chatMediaChooseType: ChatMediaChooseType = ChatUtils.getMediaChooseType(ChatSdkConfig.cameraConfig.allowedMediaTypes),
        videoMaxDuration: Long = ChatSdkConfig.videoMaxDuration,
        videoMinDuration: Long = ChatSdkConfig.videoMinDuration
    ) {
        // Stored before the attachment checks, so if nothing is launched, the id stays set until
        // the next result or open call.
        selectedId = id

        // check if the fragment is attached
        if (isAdded) {
            val activity = activity
            // The camera flow is started only with a live activity; when the activity is finishing
            // or destroyed, nothing is launched.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                mediaPicker.launchCamera(
                    activity,
                    mediaLauncher,
                    maxSelectable,
                    imageVideoMaxSelectable,
                    chatMediaChooseType,
                    videoMaxDuration,
                    videoMinDuration
                )
            }
        }
    }

    /**
     * Unlike in openMediaChooser, maxSelectable defaults to 1 here, independently of
     * imageVideoMaxSelectable, and an existing selection can be passed in.
     */
    fun openMediaChooserWithList(
        maxSelectable: Int = 1,
        imageVideoMaxSelectable: Int = ChatSdkConfig.imageVideoMaxSelectable,
        selectedMediaList: ArrayList<String>? = null,
        id: Int? = null,
        chatMediaChooseType: ChatMediaChooseType = ChatUtils.getAllowedMediaChooseType(),
        videoMaxDuration: Long = ChatSdkConfig.videoMaxDuration,
        videoMinDuration: Long = ChatSdkConfig.videoMinDuration
    ) {
        selectedId = id
        mediaPicker.launchMediaSelect(
            fileLauncher,
            maxSelectable,
            imageVideoMaxSelectable,
            selectedMediaList,
            chatMediaChooseType,
            videoMaxDuration,
            videoMinDuration
        )
    }

    /**
     * Passes mediaLauncher to the launcher, so any camera launch made after the permission answer
     * reports through onMediaChosen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (isAdded) {
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                mediaPicker.onRequestPermissionsResult(
                    activity,
                    mediaLauncher,
                    requestCode,
                    grantResults
                )
            }
        }
        // The superclass call runs whether or not the result was forwarded.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    /**
     * Called only for OK results, with whatever id selectedId held at that moment.
     */
    abstract fun onMediaChosen(id: Int?, listSelectMedia: ArrayList<String>)

    abstract fun onPermissionGranted()
    abstract fun onMediaPicked(id: Int?, listSelectMedia: ArrayList<String>)
}
