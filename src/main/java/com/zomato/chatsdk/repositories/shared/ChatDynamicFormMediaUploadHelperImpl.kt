/*
 * Tracks media uploads for a dynamic ticket form and reports each upload's status through a
 * LiveData of (input ID, upload data) pairs. enqueueUpload first reports UPLOADING, then starts an
 * IO coroutine on the base repo's coroutineScope that passes a single MediaFile to
 * ChatSessionHelper.uploadMedia. It reports COMPLETED with the first returned item, or FAILED when
 * nothing comes back or the upload throws. Every report goes through updateUploadLiveData, which
 * moves to the main dispatcher before setting the value. The class also stores the form's ticket
 * forms and the most recently launched upload job for callers.
 */
package com.zomato.chatsdk.repositories.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService2
import com.zomato.chatsdk.repositories.ChatSDKBaseRepo
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatDynamicFormMediaUploadHelperImpl(
    private val chatCoreApi: ChatCoreApiService2,
    private val normalClientService: ChatCoreApiService2
) : ChatSDKBaseRepo(), ChatDynamicFormMediaUploadHelper {

    /**
     * Only the latest job is kept: each enqueueUpload call replaces it, so getUploadScope never
     * returns earlier uploads that may still be running.
     */
    private var uploadJob: Job? = null
    private var ticketForms: List<TicketFormData>? = null

    override fun getTicketForms(): List<TicketFormData>? = ticketForms

    override fun setTicketForms(ticketForms: List<TicketFormData>?) {
        this.ticketForms = ticketForms
    }

    val mediaFileUploader: ChatSessionHelper =
        ChatSessionHelper(chatCoreApi, normalClientService)
    private val genericApiRepo: GenericApiRepoImpl = GenericApiRepoImpl(chatCoreApi)
    // Sends the requests that the form's request actions ask for.
    val requestHelper = ChatCoreApiHelper(chatCoreApi)

    /**
     * Pairs are keyed by the form input's ID so observers can match each status to its field; an
     * observer that becomes active later receives only the latest pair.
     */
    private val uploadLiveData = MutableLiveData<Pair<String, MediaFileUploadData>>()

    override fun getUploadScope(): Job? = uploadJob

    override fun getUploadResults(): LiveData<Pair<String, MediaFileUploadData>> = uploadLiveData

    override fun enqueueUpload(uploadMediaQueue: UploadMediaQueueData) {
        val inputID = uploadMediaQueue.inputID
        val fileID = uploadMediaQueue.fileId

        // Reported before the coroutine starts so the input shows as uploading straight away.
        updateUploadLiveData(
            inputID,
            MediaFileUploadData(fileID, UploadStatus.UPLOADING, uploadMediaQueue.uriString)
        )

        // Marks the upload as failed and logs it when the coroutine itself fails
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            updateUploadLiveData(
                inputID,
                MediaFileUploadData(fileID, UploadStatus.FAILED, uploadMediaQueue.uriString)
            )
            ErrorLogger.logException(ex, null, "ticket_media_upload_flow")
        }

        uploadJob = coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
            val mediaFile = MediaFile(uploadMediaQueue.key, uploadMediaQueue.mimeType)
            mediaFile.mediaUri = uploadMediaQueue.uriString
            try {
                // The upload only runs while this job is known; otherwise it counts as failed
                val response = coroutineContext[Job]?.let {
                    // The current job and scope are passed along with a one-item list, since each
                    // call uploads exactly one file.
                    mediaFileUploader.uploadMedia(
                        it,
                        this,
                        arrayListOf(mediaFile)
                    )
                }
                // Yields null both for a null response, such as when no Job was found, and for an
                // empty list, so either case takes the FAILED branch.
                val mediaUploadedData = ListUtils2.getOrNull(0, response)
                if (mediaUploadedData != null) {
                    updateUploadLiveData(
                        inputID,
                        MediaFileUploadData(
                            fileID,
                            UploadStatus.COMPLETED,
                            uploadMediaQueue.uriString,
                            mediaUploadedData
                        )
                    )
                } else {
                    updateUploadLiveData(
                        inputID,
                        MediaFileUploadData(
                            fileID,
                            UploadStatus.FAILED,
                            uploadMediaQueue.uriString
                        )
                    )
                }
            } catch (e: Exception) {
                // Exceptions from the upload are turned into FAILED here, so the exception handler
                // only sees failures that escape this block.
                updateUploadLiveData(
                    inputID,
                    MediaFileUploadData(fileID, UploadStatus.FAILED, uploadMediaQueue.uriString)
                )
            }
        }
    }

    /**
     * Setting a LiveData value must happen on the main thread, so this can be called from the IO
     * coroutine and from the exception handler alike.
     */
    fun updateUploadLiveData(
        inputID: String,
        mediaFileUploadData: MediaFileUploadData
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            uploadLiveData.value = Pair(inputID, mediaFileUploadData)
        }
    }
}
