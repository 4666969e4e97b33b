/*
 * Starts one of three pickers (camera, in-app gallery or the system document picker) for a chat
 * attachment. Before launching, it checks the host's attachment limits and shows a toast instead
 * if no slots remain. The caller owns the three ActivityResultLaunchers and must route each result
 * to the matching handle method. Each handler turns its result intent into a list of path or URI
 * strings and passes it through dispatchSelectedFiles to interaction.onFilesReady; a non-OK result
 * calls onSelectionCancelled instead. The document-picker handler also drops items by MIME type,
 * video duration and file size, then trims the list to the slots still free.
 */
package com.zomato.chatsdk.utils.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toFile
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils

class MediaAttachmentHandler(val interaction: AttachmentInteraction) {

    /**
     * The chooser gets a listener that ignores permission denial, so a denied permission produces
     * no callback on interaction from this class.
     */
    val mediaChooser = ChatMediaLauncher(EmptyChooserListener())

    /**
     * The host supplies the upload limits and receives the outcome. attachmentData is read anew on
     * each launch and on each file-picker result, and null falls back to ChatSdkConfig defaults.
     */
    interface AttachmentInteraction {
        val attachmentData: ChatInputAttachmentData?
        fun onFilesReady(files: List<String>)
        fun onSelectionCancelled()
    }

    /**
     * Tracks the click and computes the free slots. It stops with a toast when none remain;
     * otherwise it picks a launcher by content.uploadMethod. Null content or an unmatched method
     * launches nothing.
     */
    @Throws(ChatSdkInitializationException::class)
    fun launchAttachmentFlow(
        activity: FragmentActivity,
        content: AttachmentActionContent?,
        selectMediaLauncher: ActivityResultLauncher<Intent>,
        filePickerLauncher: ActivityResultLauncher<Intent>,
        cameraLauncher: ActivityResultLauncher<Intent>
    ) {
        AnalyticsTracker.trackEvent(
            eventName = "FORM_ATTACHMENT_CLICKED",
            metadata = content?.uploadMethod
        )

        val data = interaction.attachmentData
        val maxCount = data?.maxUploadCount ?: ChatSdkConfig.imageVideoMaxSelectable
        // With null attachment data the remaining count is 0, so the flow always ends at the limit
        // toast.
        val remainingUploadsCount = data?.getRemainingSelectableCount(maxCount) ?: 0

        if (remainingUploadsCount == 0) {
            // The host's template is filled with maxCount; without one, the limit_exceeded string
            // resource is used with the same number.
            val maxUploadedCountBreachedText = data?.maxUploadCountBreachedText?.format(maxCount)
                ?: ChatSdk.getApplicationContext().resources.getString(R.string.limit_exceeded, maxCount)
            ChatViewHelper.showToast(activity, maxUploadedCountBreachedText)
            return
        }

        when (content?.uploadMethod) {
            "camera" -> {
                val allowedMediaType = ChatUtils.getMediaChooseType(content?.allowedMediaTypes)
                val maxVideoDuration = data?.videoConfig?.maxDuration ?: ChatSdkConfig.videoMaxDuration
                val minVideoDuration = data?.videoConfig?.minDuration ?: ChatSdkConfig.videoMinDuration
                // The camera receives both the overall maximum and the slots still free, with
                // video durations falling back to config defaults.
                mediaChooser.launchCamera(
                    activity,
                    cameraLauncher,
                    maxCount,
                    remainingUploadsCount,
                    allowedMediaType,
                    maxVideoDuration,
                    minVideoDuration
                )
            }
            "gallery" -> {
                val allowedMediaType = ChatUtils.getMediaChooseType(content?.allowedMediaTypes)
                val maxVideoDuration = data?.videoConfig?.maxDuration ?: ChatSdkConfig.videoMaxDuration
                val minVideoDuration = data?.videoConfig?.minDuration ?: ChatSdkConfig.videoMinDuration
                // Only the free slots are passed as the gallery's maximum, and nothing counts as
                // already selected, so the picker limits new picks alone.
                mediaChooser.launchMediaSelect(
                    selectMediaLauncher,
                    numberOfImagesAlreadySelected = 0,
                    maxCount = remainingUploadsCount,
                    preSelectedItemsList = null,
                    mediaType = allowedMediaType,
                    mediaMaxDuration = maxVideoDuration,
                    mediaMinDuration = minVideoDuration,
                    isSortingRequired = true
                )
            }
            "file" -> {
                // Without allowed types from the server, the picker offers images only.
                val mimeTypes: List<String> = content?.allowedMediaTypes ?: listOf("image/*")
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // A wildcard type is needed so that EXTRA_MIME_TYPES, not the intent type,
                    // decides which documents can be picked.
                    type = "*/*" // Place filter in extra
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                // A launch failure is logged and swallowed, so neither interaction callback runs
                // in that case.
                try {
                    filePickerLauncher.launch(intent)
                } catch (e: Exception) {
                    AnalyticsTracker.logException(e, true)
                }
            }
        }
    }

    /**
     * An OK result dispatches the image_paths extra even when it is empty, after tracking that no
     * picture was taken.
     */
    fun handleCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val resultIntent = result.data
            val imagesList = resultIntent?.getStringArrayListExtra("image_paths") ?: ArrayList()
            if (imagesList.size == 0) {
                AnalyticsTracker.trackEvent("PICTURE_NOT_TAKEN")
            }
            dispatchSelectedFiles(imagesList)
        } else {
            interaction.onSelectionCancelled()
        }
    }

    /**
     * Gathers URIs from the picker result and keeps only those that pass the type, duration and
     * size checks. It then dispatches at most the remaining slot count.
     */
    fun handleFilePickerResult(activity: FragmentActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val resultIntent = result.data
            val uris = mutableListOf<String>()

            // Multiple picks arrive in clipData and a single pick in data. data is added only if
            // clipData has not already listed it, which avoids a duplicate entry.
            resultIntent?.let { intent ->
                intent.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        uris.add(clipData.getItemAt(i).uri.toString())
                    }
                }
                intent.data?.let { data ->
                    val uriString = data.toString()
                    if (!uris.contains(uriString)) uris.add(uriString)
                }
            }

            if (uris.isEmpty()) {
                // Records the intent's action, data, clip and every extra so that an empty OK
                // result can be diagnosed from analytics.
                val debugInfo = StringBuilder()
                debugInfo.append("action: ${resultIntent?.action}")
                debugInfo.append(" data: ${resultIntent?.dataString}")
                debugInfo.append(" clip: ${resultIntent?.clipData}")
                debugInfo.append(" extras: ")
                resultIntent?.extras?.keySet()?.forEach { key ->
                     debugInfo.append("$key=${resultIntent.extras?.get(key)} ")
                }
                AnalyticsTracker.trackEvent("IMAGE_SELECTION_DATA", metadata = debugInfo.toString())
            }

            if (uris.isNotEmpty()) {
                val attachmentData = interaction.attachmentData
                val maxVideoDuration = attachmentData?.videoConfig?.maxDuration ?: ChatSdkConfig.videoMaxDuration
                val minVideoDuration = attachmentData?.videoConfig?.minDuration ?: ChatSdkConfig.videoMinDuration
                // The size limit applies only to types that are neither image nor video.
                val maxFileSize = attachmentData?.fileConfig?.maxFileSizeBytes ?: ChatSdkConfig.maxFileSize

                val allowedUris = mutableListOf<String>()
                
                uris.forEach { uriString ->
                    val uri = Uri.parse(uriString)
                    val mime = FileUtils.getMimeType(activity, uri)
                    
                    // URIs whose MIME type cannot be resolved are dropped silently.
                    if (mime != null) {
                        if (mime.startsWith("image/")) {
                            allowedUris.add(uriString)
                        } else if (mime.startsWith("video/")) {
                            val duration = FileUtils.getVideoDuration(activity, uri)
                            // The range is inclusive. For example, with min 3 and max 60, a
                            // duration of 60 is kept and 61 is dropped.
                            if (duration in minVideoDuration..maxVideoDuration) {
                                allowedUris.add(uriString)
                            }
                        } else {
                            // Unknown size counts as zero bytes
                            val size = try {
                                // Content URIs are sized through the provider's
                                // OpenableColumns.SIZE column, and a missing row or column gives
                                // null. Any other scheme is read as a local file, and a failure
                                // there is caught below.
                                if (uri.scheme == "content") {
                                    ChatSdk.getApplicationContext().contentResolver.query(uri, null, null, null, null)?.use {
                                        if (it.moveToFirst()) {
                                            val index = it.getColumnIndex(OpenableColumns.SIZE)
                                            if (index != -1) {
                                                it.getLong(index)
                                            } else {
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                } else {
                                    uri.toFile().length()
                                }
                            } catch (e: Exception) {
                                AnalyticsTracker.logException(e, true)
                                null
                            }
                            
                            // Because a null size becomes 0, a file whose size is unknown always
                            // passes. For example, null against a 10 MB limit gives 0 <= limit, so
                            // it is kept.
                            if ((size ?: 0L) <= maxFileSize) {
                                allowedUris.add(uriString)
                            }
                        }
                    }
                }

                // The limits are recomputed here, so uploads completed since launch reduce the
                // free slots.
                val maxCount = attachmentData?.maxUploadCount ?: ChatSdkConfig.imageVideoMaxSelectable
                val remainingUploadsCount = attachmentData?.getRemainingSelectableCount(maxCount) ?: 0

                // Going over the limit only warns. For example, with 5 allowed and 2 free, the
                // toast shows and the first 2, in clipData order, are still sent.
                if (allowedUris.size > remainingUploadsCount) {
                    val maxUploadedCountBreachedText = attachmentData?.maxUploadCountBreachedText?.format(maxCount)
                        ?: ChatSdk.getApplicationContext().resources.getString(R.string.limit_exceeded, maxCount)
                    ChatViewHelper.showToast(activity, maxUploadedCountBreachedText)
                }

                // If no slots are free, take yields an empty list, which is still dispatched.
                val paths = allowedUris.take(remainingUploadsCount)
                dispatchSelectedFiles(paths)
            }
        } else {
             interaction.onSelectionCancelled()
        }
    }

    /**
     * Gallery selections arrive under selected_media_string_list; an empty list is tracked but
     * still dispatched like a normal result.
     */
    fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val resultIntent = result.data
            val imagesList = resultIntent?.getStringArrayListExtra("selected_media_string_list") ?: ArrayList()
            if (imagesList.size == 0) {
                AnalyticsTracker.trackEvent("PICTURE_NOT_SELECTED")
            }
            dispatchSelectedFiles(imagesList)
        } else {
            interaction.onSelectionCancelled()
        }
    }

    /**
     * All three result handlers end here, so every successful result is counted under one event
     * before onFilesReady, including empty lists.
     */
    fun dispatchSelectedFiles(files: List<String>) {
        AnalyticsTracker.trackEvent(
            eventName = "FORM_ATTACHMENT_FILES_SELECTED",
            metadata = files.size.toString()
        )
        interaction.onFilesReady(files)
    }
}
