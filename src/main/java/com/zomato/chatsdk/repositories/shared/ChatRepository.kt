package com.zomato.chatsdk.repositories.shared

import androidx.lifecycle.LiveData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData

/**
 * The upload side of a dynamic form as the form helper sees it: the forms, the upload running
 * now and the results of the uploads.
 */
interface ChatRepository : MediaUploadRepository {

    fun getFileStatusLiveData(): LiveData<Pair<String, MediaFileUploadData>> = getUploadResults()

    fun getUploadJob() = getUploadScope()

    fun startUpload(uploadMediaQueueData: UploadMediaQueueData) = enqueueUpload(uploadMediaQueueData)
}
