/*
 * Keeps the forms held by the repository in step with user input and drives the upload of their
 * attachments. Text, radio and touch changes are written straight into the repository's form
 * objects and then announced by input id through inputUpdateLiveData. Attachment lists are
 * republished as LocalMediaFile snapshots through filesStatusLiveData. Added or retried files go
 * through uploadFiles, which prepares images, videos and other files on IO and then pushes queue
 * items on Main, where processNextUpload hands one item at a time to repo.startUpload.
 * uploadQueue, isProcessingQueue and cancelledFileIds are shared by these paths, and interaction
 * must be assigned before anything that launches work or drains the queue is called.
 */
package com.zomato.chatsdk.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.linkedin.android.litr.MediaTransformer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.MediaUploadStatus
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import com.zomato.chatsdk.repositories.shared.ChatRepository
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.VideoCompressor
import com.zomato.chatsdk.utils.VideoCompressor.VideoProcessingCallback
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import java.util.ArrayDeque
import java.util.HashSet
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no form data of its own: every lookup goes through repo.getTicketForms(), so each change
 * made here mutates the repository's objects in place.
 */
class ChatDynamicFormHelperImpl(val repo: ChatRepository) {

    /**
     * Supplied by the host: getScope gives the scope for every launch in this class, and
     * onQueueEmpty is called each time processNextUpload finds nothing left to start.
     */
    interface ChatDynamicFormInteraction {
        fun getScope(): CoroutineScope
        fun onQueueEmpty()
    }

    /**
     * Must be set before refreshFilesStatusInUi, uploadFiles or processNextUpload run; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var interaction: ChatDynamicFormInteraction

    /**
     * Transformer of the video compression currently running. It is set in onStart and cleared on
     * success, error or cancel, and removeInputFile calls cancel on it with the removed file's id.
     */
    var mediaTransformer: MediaTransformer? = null

    /**
     * Emits an input id with a full snapshot of that input's files, never a delta; a null
     * uploadStatus in an item means the file finished uploading.
     */
    val filesStatusLiveData = MutableLiveData<Pair<String, List<LocalMediaFile>>>()

    /**
     * Items waiting for repo.startUpload, in arrival order; uploadFiles and the video success path
     * add to it only on Main.
     */
    val uploadQueue = ArrayDeque<UploadMediaQueueData>()
    /**
     * Ids of removed files whose queued item must be skipped. processNextUpload drops an id once
     * it has skipped that item, so each entry skips at most one item.
     */
    val cancelledFileIds = HashSet<String>()
    /**
     * True from the moment processNextUpload takes an item until it next finds the queue empty;
     * enqueuers start a drain only while it is false.
     */
    var isProcessingQueue = false
    /**
     * Emits an input id whenever that field's value or touched flag changes, so the UI can redraw
     * just that field.
     */
    val inputUpdateLiveData = MutableLiveData<String>()

    val observer = ObserverDispatcher(this, 17)

    // Actions every local form result starts with (the button's action is added after them);
    // none unless the screen sets them.
    val defaultActions = ArrayList<ActionItemData>()

    /**
     * Returns the same mutable list typed as List, so later changes to defaultActions show through
     * to callers.
     */
    fun getDefaultActions(): List<ActionItemData> = defaultActions

    /**
     * Launches on Main so LiveData.value can be set, which lets the IO loop in uploadFiles call it
     * too. FAILED and PROCESSING_FAILED show as TO_BE_UPLOADED, COMPLETED as null, and every other
     * status, including PROCESSING, as UPLOADING. An unknown id posts an empty list.
     */
    fun refreshFilesStatusInUi(inputId: String) {
        interaction.getScope().launch(Dispatchers.Main + FileStatusExceptionHandler()) {
            val combinedList = findAttachmentData(inputId)?.selectedFiles?.map {
                LocalMediaFile(
                    fileId = it.fileId,
                    uriString = it.uriString,
                    uploadStatus = when (it.status) {
                        UploadStatus.FAILED,
                        UploadStatus.PROCESSING_FAILED -> MediaUploadStatus.TO_BE_UPLOADED

                        UploadStatus.COMPLETED -> null
                        else -> MediaUploadStatus.UPLOADING
                    },
                )
            }.orEmpty()
            // The snapshot is built when the coroutine runs, not when it was launched, so it
            // includes any changes made in between.
            filesStatusLiveData.value = Pair(inputId, combinedList)
        }
    }

    /**
     * Returns null both when no field has this id and when the field's content is not an
     * attachment.
     */
    fun findAttachmentData(id: String): ChatInputAttachmentData? {
        val inputField = findInputField(id)
        return inputField?.content as? ChatInputAttachmentData
    }

    /**
     * Forms are searched in order and the first matching field wins, so when two forms share an id
     * the field in the earlier form is returned.
     */
    fun findInputField(inputId: String): BaseChatInputField? {
        repo.getTicketForms()?.let { formDataList ->
            for (form in formDataList) {
                form.inputFields?.firstOrNull { it.id == inputId }?.let { return it }
            }
        }
        return null
    }

    /**
     * Each attachment field with an id gets its FAILED and PROCESSING_FAILED files passed back to
     * uploadFiles; a field with no failures passes an empty list, which launches a coroutine that
     * does nothing.
     */
    fun retryFailedUploads() {
        repo.getTicketForms()?.forEach { formData ->
            formData.inputFields?.forEach { inputField ->
                (inputField.content as? ChatInputAttachmentData)?.let { attachmentData ->
                    attachmentData.selectedFiles?.filter {
                        it.status == UploadStatus.FAILED ||
                            it.status == UploadStatus.PROCESSING_FAILED
                    }?.let { failedFiles ->
                        inputField.id?.let { inputId ->
                            uploadFiles(id = inputId, selectedFiles = failedFiles)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every field of every form is marked touched and its id emitted, even after a failure is
     * found, so all errors can appear at once. Returns false when the repository has no forms.
     */
    fun validateForm(): Boolean {
        var isFormValid = true
        val formDataList = repo.getTicketForms() ?: return false

        for (formData in formDataList) {
            formData.inputFields?.forEach { inputField ->
                inputField.isTouched = true // Mark as touched for UI update
                inputField.id?.let { inputUpdateLiveData.value = it }

                val content = inputField.content as? ChatInputFieldData
                // Only an explicitly non-optional field can fail; a null isOptional counts as
                // optional, as in ChatFormFragment.showFieldError, which shows no error for it.
                // Content that is not ChatInputFieldData never fails validation.
                if (inputField.isOptional == false && content?.isValid() == false) {
                    isFormValid = false
                }
            }
        }
        return isFormValid
    }

    /**
     * The text is stored even when it is longer than maxTextLength; going over only marks the
     * field touched so its error can show. With maxTextLength 10, an 11-character text marks it
     * touched and a 10-character one does not. The id is emitted even if no text field matches.
     */
    fun updateTextInput(id: String, text: String) {
        findInputField(id)?.let { inputField ->
            (inputField.content as? ChatInputTextData)?.let { textData ->
                textData.editTextValue = text
                val maxTextLength = textData.maxTextLength?.toInt()
                if (maxTextLength != null && text.length > maxTextLength) {
                    inputField.isTouched = true
                }
            }
        }
        inputUpdateLiveData.value = id
    }

    /**
     * New files start as PROCESSING with fresh ids and are appended after existing ones. The UI
     * refresh is launched before uploadFiles so they appear at once as uploading; the field is
     * then marked touched.
     */
    fun addSelectedFiles(id: String, uriStrings: List<String>) {
        val attachmentData = findAttachmentData(id)
        // Ensure the list is initialized
        if (attachmentData?.selectedFiles == null) {
            attachmentData?.selectedFiles = mutableListOf()
        }

        val newFiles = uriStrings.map {
            MediaFileUploadData(
                fileId = ChatUtils.generateUniqueId(),
                status = UploadStatus.PROCESSING,
                uriString = it
            )
        }
        attachmentData?.selectedFiles?.addAll(newFiles)
        refreshFilesStatusInUi(id)
        uploadFiles(id, newFiles)
        markInputTouched(id)
    }


    /**
     * Used after any attachment change so the field's validation state is shown.
     */
    fun markInputTouched(id: String) {
        findInputField(id)?.isTouched = true
        inputUpdateLiveData.value = id
    }

    /** Selects the radio option [id] of the group [parentId] and clears the group's other options. */
    fun updateToDefaultSelected(id: String, parentId: String) {
        repo.getTicketForms()?.forEach { formData ->
            formData.inputFields?.forEach { inputField ->
                (inputField.content as? ChatRadioButton5Data)?.takeIf { it.parentId == parentId }?.let {
                    // Each option is compared by its own id, so an id that matches no option
                    // deselects the whole group.
                    it.isDefaultSelected = it.id == id
                }
            }
        }
    }

    /**
     * Does nothing once the file is no longer listed, for example after removeInputFile. The file
     * keeps its metadata, so an image is not processed again on retry.
     */
    fun retryFile(inputId: String, fileId: String) {
        val attachmentData = findAttachmentData(inputId)
        val fileToRetry = attachmentData?.selectedFiles?.find { it.fileId == fileId } ?: return
        uploadFiles(inputId, listOf(fileToRetry))
    }


    /**
     * Any running compression is asked to cancel with this file id. If repo reports this file as
     * the one uploading now, its upload job is cancelled; otherwise the id goes into
     * cancelledFileIds so a queued item for it is skipped. The file leaves the list in both cases.
     */
    fun removeInputFile(id: String, fileId: String) {
        mediaTransformer?.cancel(fileId)
        val currentlyUploading = repo.getFileStatusLiveData().value
        if (currentlyUploading?.first == id &&
            currentlyUploading.second.fileId == fileId
        ) {
            repo.getUploadJob()?.cancel()
        } else {
            cancelledFileIds.add(fileId)
        }
        findAttachmentData(id)?.selectedFiles?.removeAll { it.fileId == fileId }


        refreshFilesStatusInUi(id)
        markInputTouched(id)
    }

    /**
     * Starts one item per call; a cancelled item is dropped and the next one tried by recursion.
     * With queue [a, b] and a cancelled, b is started, the queue is left empty and a's id leaves
     * cancelledFileIds. Only the empty-queue path clears isProcessingQueue and calls onQueueEmpty.
     */
    fun processNextUpload() {
        if (uploadQueue.isEmpty()) {
            isProcessingQueue = false
            interaction.onQueueEmpty()
            return
        }

        isProcessingQueue = true
        val uploadMediaQueueData = uploadQueue.remove()

        if (uploadMediaQueueData.fileId in cancelledFileIds) {
            cancelledFileIds.remove(uploadMediaQueueData.fileId)
            processNextUpload()
        } else {
            repo.startUpload(uploadMediaQueueData)
        }
    }

    /**
     * Queues the compressed video with the video content type; when displayName or imagePath is
     * missing nothing is queued and the file's status is left as it is.
     */
    fun enqueueVideoUpload(newMetadata: ChatCoreMediaMetadata, fileId: String, inputId: String) {
        val displayName = newMetadata.displayName
        val path = newMetadata.imagePath
        if (displayName != null && path != null) {
            val uploadData = UploadMediaQueueData(
                inputId = inputId,
                fileId = fileId,
                mediaPath = path,
                mediaType = SupportedContentTypes.VIDEO.value,
                fileName = ChatUtils.getFileNameWithPrefix(displayName)
            )
            uploadQueue.add(uploadData)
            if (!isProcessingQueue) {
                processNextUpload()
            }
        }
    }

    /**
     * PROCESSING_FAILED shows in the UI as TO_BE_UPLOADED and is picked up again by
     * retryFailedUploads; nothing happens if the file was already removed.
     */
    fun markFileFailed(fileId: String, inputId: String) {
        val newStatus = UploadStatus.PROCESSING_FAILED
        findAttachmentData(inputId)?.selectedFiles?.find { it.fileId == fileId }?.let {
            it.status = newStatus
            refreshFilesStatusInUi(inputId)
        }
    }

    /**
     * Files are handled one after another in the given order, with the branch chosen by MIME type
     * prefix.
     */
    fun uploadFiles(
        id: String,
        selectedFiles: List<MediaFileUploadData>
    ) {
        // Runs on IO, but it pushes into uploadQueue and reads isProcessingQueue on Main, where
        // those fields are also touched by the video success path and by removeInputFile. An
        // exception is logged by the handler instead of being rethrown, and it ends the loop for
        // any remaining files.
        interaction.getScope().launch(Dispatchers.IO + FileUploadExceptionHandler()) {
            selectedFiles.forEach { file ->
                val uri = Uri.parse(file.uriString)
                // A file whose MIME type cannot be read is skipped without any status change.
                val mimeType = FileUtils.getMimeType(ChatCoreState.getContext(), uri) ?: return@forEach

                when {
                    // Images are processed only when no metadata exists yet, so a retry reuses the
                    // earlier output. If processing gives no data, metadata stays null and nothing
                    // is queued.
                    mimeType.startsWith("image") -> {
                        if (file.metadata == null) {
                            val data =
                                ChatUtils.processImageUpload(uri = file.uriString)
                            file.metadata = data?.let {
                                ChatCoreMediaMetadata(
                                    size = it.size,
                                    imagePath = it.image_path,
                                    outputImagePath = it.output_image_path,
                                    createdAt = it.created_at,
                                    modifiedAt = it.modified_at,
                                    latitude = it.latitude,
                                    longitude = it.longitude,
                                    height = it.height,
                                    width = it.width,
                                    displayName = it.display_name,
                                    duration = it.duration,
                                    source = it.source
                                )
                            }
                        }

                        // The uri is pointed at the processed output, so the next refresh shows
                        // that file.
                        file.metadata?.outputImagePath?.let {
                            file.uriString = it
                        }

                        // The refresh runs before the queue check, so the UI updates even when the
                        // image is not queued.
                        refreshFilesStatusInUi(id)

                        val displayName =
                            file.metadata?.displayName
                        val path =
                            file.metadata?.outputImagePath

                        if (displayName != null && path != null) {
                            val uploadData = UploadMediaQueueData(
                                inputId = id,
                                fileId = file.fileId,
                                mediaPath = path,
                                mediaType = SupportedContentTypes.IMAGE.value,
                                fileName = ChatUtils.getFileNameWithPrefix(displayName)
                            )
                            // Queue access switches to Main so it is never touched from IO.
                            withContext(Dispatchers.Main) {
                                uploadQueue.add(uploadData)
                                if (!isProcessingQueue) {
                                    processNextUpload()
                                }
                            }
                        }
                    }

                    // A video already FAILED with stored metadata is re-queued from that metadata
                    // without compressing again, and one FAILED without metadata is skipped. Any
                    // other status, including PROCESSING_FAILED, goes through compression.
                    mimeType.startsWith("video") -> {
                        val mediaPath = file.uriString
                        val videoDuration =
                            FileUtils.getVideoDuration(ChatCoreState.getContext(), uri)
                        val mediaMetaData =
                            ChatUtils.createVideoMetaData(videoDuration, mediaPath)

                        if (file.status == UploadStatus.FAILED) {
                            file.metadata?.let {
                                withContext(Dispatchers.Main) {
                                    enqueueVideoUpload(it, file.fileId, inputId = id)
                                }
                            }
                            return@forEach
                        }

                        val fileId = file.fileId
                        // Without metadata there is nothing to compress, so the file is marked
                        // PROCESSING_FAILED at once.
                        if (mediaMetaData == null) {
                            markFileFailed(fileId, id)
                            return@forEach
                        }

                        // Analytics for video processing
                        AnalyticsTracker.trackEvent(
                            event = "VIDEO_PROCESSING_STARTED",
                            paramsJson = ChatCoreHelpers.toJsonString(mediaMetaData)
                        )
                        // Compression writes into a new temp file named from the display name; if
                        // it cannot be created the file is marked PROCESSING_FAILED.
                        val createTempMediaFile = ChatUtils.createTempMediaFile(
                            mediaMetaData.display_name ?: ""
                        )
                        if (createTempMediaFile != null) {
                            VideoCompressor.compressVideo(
                                mediaMetaData,
                                createTempMediaFile,
                                fileId,
                                object : VideoProcessingCallback {
                                    // Keeps the transformer so removeInputFile can cancel this
                                    // compression.
                                    override fun onStart(mediaTransformer: MediaTransformer) {
                                        this@ChatDynamicFormHelperImpl.mediaTransformer =
                                            mediaTransformer
                                    }

                                    // Form and queue state is changed inside a Main launch rather
                                    // than directly in the callback. The file gets the new
                                    // metadata and its uri moves to imagePath before the video is
                                    // queued.
                                    override fun onSuccess(newMetadata: MediaMetaData) {
                                        AnalyticsTracker.trackEvent(
                                            event = "VIDEO_PROCESSING_DONE",
                                            paramsJson = ChatCoreHelpers.toJsonString(
                                                newMetadata
                                            ),
                                        )
                                        interaction.getScope()
                                            .launch(Dispatchers.Main + VideoCompressionSuccessHandler()) {
                                                val metadata = ChatCoreMediaMetadata(
                                                    newMetadata.size,
                                                    newMetadata.image_path,
                                                    newMetadata.output_image_path,
                                                    newMetadata.created_at,
                                                    newMetadata.modified_at,
                                                    newMetadata.latitude,
                                                    newMetadata.longitude,
                                                    newMetadata.height,
                                                    newMetadata.width,
                                                    newMetadata.display_name,
                                                    newMetadata.duration,
                                                    newMetadata.source
                                                )
                                                // If the file was removed meanwhile, the lookup
                                                // finds nothing but the video is still queued; the
                                                // id removeInputFile put in cancelledFileIds then
                                                // makes processNextUpload skip it.
                                                findAttachmentData(id)?.selectedFiles?.find { it.fileId == fileId }
                                                    ?.let {
                                                        it.metadata = metadata
                                                        metadata.imagePath?.let { path ->
                                                            it.uriString = path
                                                        }
                                                    }
                                                refreshFilesStatusInUi(id)
                                                enqueueVideoUpload(metadata, fileId, inputId = id)
                                            }
                                        // Cleared at once, before the Main launch has run.
                                        mediaTransformer = null
                                    }

                                    // Errors mark the file PROCESSING_FAILED so it can be retried;
                                    // a cancel only logs, since the file has already been removed
                                    // from the list by removeInputFile.
                                    override fun onError(e: Throwable?) {
                                        AnalyticsTracker.trackEvent(
                                            event = "VIDEO_PROCESSING_FAILED",
                                            paramsJson = e?.stackTraceToString()
                                        )
                                        markFileFailed(fileId, id)
                                        mediaTransformer = null
                                    }

                                    override fun onCancel() {
                                        AnalyticsTracker.trackEvent(event = "VIDEO_PROCESSING_CANCELED")
                                        mediaTransformer = null
                                    }
                                }
                            )
                        } else {
                            markFileFailed(fileId, id)
                        }
                    }

                    else -> {
                        // Other types read metadata from the content resolver once. The upload
                        // uses imagePath and the real MIME type, whereas images use
                        // outputImagePath and the image content type.
                        if (file.metadata == null) {
                            val data =
                                ChatUtils.readMediaMetaData(
                                    contentResolver = ChatCoreState.getContext().contentResolver,
                                    uri = Uri.parse(file.uriString)
                                )

                            file.metadata = data?.let {
                                ChatCoreMediaMetadata(
                                    size = it.size,
                                    imagePath = it.image_path,
                                    outputImagePath = it.output_image_path,
                                    createdAt = it.created_at,
                                    modifiedAt = it.modified_at,
                                    latitude = it.latitude,
                                    longitude = it.longitude,
                                    height = it.height,
                                    width = it.width,
                                    displayName = it.display_name,
                                    duration = it.duration,
                                    source = it.source
                                )
                            }
                        }

                        val displayName =
                            file.metadata?.displayName
                        val path =
                            file.metadata?.imagePath

                        if (displayName != null && path != null) {
                            val uploadData = UploadMediaQueueData(
                                inputId = id,
                                fileId = file.fileId,
                                mediaPath = path,
                                mediaType = mimeType,
                                fileName = ChatUtils.getFileNameWithPrefix(displayName)
                            )
                            withContext(Dispatchers.Main) {
                                uploadQueue.add(uploadData)
                                if (!isProcessingQueue) {
                                    processNextUpload()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs exceptions that reach it under a tag naming the UI refresh coroutine.
     */
    class FileStatusExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logException(exception, tag = "new_ticket_file_status_in_ui")
        }
    }

    /**
     * Logs exceptions that reach it from the preparation loop in uploadFiles under its own tag.
     */
    class FileUploadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logException(exception, tag = "new_ticket_file_upload")
        }
    }

    /**
     * Logs exceptions that reach it from the Main launch in the video onSuccess callback under its
     * own tag.
     */
    class VideoCompressionSuccessHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logException(exception, tag = "new_ticket_on_video_compression_success")
        }
    }
}
