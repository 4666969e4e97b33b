/*
 * Declares a media upload repository that also takes chat session callbacks: it holds ticket
 * forms, queues uploads and reports results as LiveData pairs of a string and upload data.
 */
package com.zomato.chatsdk.repositories.shared

import androidx.lifecycle.LiveData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.repositories.ChatSessionCallback
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import kotlinx.coroutines.Job

interface MediaUploadRepository : ChatSessionCallback {

    fun getTicketForms(): List<TicketFormData>?

    fun setTicketForms(ticketForms: List<TicketFormData>?)

    fun getUploadScope(): Job?

    fun getUploadResults(): LiveData<Pair<String, MediaFileUploadData>>

    fun enqueueUpload(uploadMediaQueueData: UploadMediaQueueData)

}
