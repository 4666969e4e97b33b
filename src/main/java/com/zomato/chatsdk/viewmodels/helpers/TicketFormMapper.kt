/*
 * Turns ticket form data into network form responses and gathers the attachments still waiting to
 * upload. buildFormResponses walks every form's input fields in order and picks a response type
 * from the content's class. collectPendingUploads returns the attachments whose upload is not
 * completed, together with the count of all selected attachments, for progress tracking. Both
 * functions read only their argument and keep no state between calls.
 */
package com.zomato.chatsdk.viewmodels.helpers

import com.zomato.chatsdk.chatcorekit.network.request.AttachmentFiles
import com.zomato.chatsdk.chatcorekit.network.request.AttachmentResponse
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedPart
import com.zomato.chatsdk.chatcorekit.network.request.DateRangeResponse
import com.zomato.chatsdk.chatcorekit.network.request.FormResponse
import com.zomato.chatsdk.chatcorekit.network.request.RadioButtonResponse
import com.zomato.chatsdk.chatcorekit.network.request.TextResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Maps [TicketFormData] content models to [FormResponse] network models. */
object TicketFormMapper {

    /**
     * Responses follow form and field order. A null list gives an empty result, and content types
     * not matched below add nothing.
     */
    fun buildFormResponses(ticketFormData: List<TicketFormData>?): ArrayList<FormResponse> {
        val formResponses: ArrayList<FormResponse> = ArrayList()

        ticketFormData?.forEach { formData ->
            formData.inputFields?.forEach { field ->
                val inputId: String = field.id ?: return@forEach
                val content = field.content

                when (content) {
                    is ChatInputTextData -> {
                        val editTextValue = content.editTextValue.toString()
                        // Every text field yields a response, including one left empty.
                        val textResponse = TextResponse(
                            metaData = content.metaData ?: mutableMapOf(),
                            editTextValue = editTextValue,
                            type = "text",
                        )
                        formResponses.add(FormResponse(inputId, textResponse))
                    }

                    is ChatInputDateRangePickerData -> {
                        // A date range adds a response only when a pair has been selected.
                        content.selectedPair?.let { pair ->
                            val dateFormat = "yyyy-MM-dd"
                            // The start and end are epoch milliseconds, formatted in the device's
                            // default time zone, so 0 becomes 1970-01-01 in UTC but 1969-12-31
                            // west of it.
                            val startDate = SimpleDateFormat(dateFormat, Locale.ENGLISH).format(Date(pair.startDate))
                            val endDate = SimpleDateFormat(dateFormat, Locale.ENGLISH).format(Date(pair.endDate))
                            val rangeResponse = DateRangeResponse(
                                metaData = content.metaData ?: mutableMapOf(),
                                rangeStart = startDate,
                                rangeEnd = endDate,
                                type = "date-range",
                            )
                            formResponses.add(FormResponse(inputId, rangeResponse))
                        }
                    }

                    is ChatInputAttachmentData -> {
                        // Only files with uploadedData are sent. Part numbers are 1-based, so tags
                        // [a, b] become parts (1, a) and (2, b).
                        val attachments = content.selectedFiles?.mapNotNull { uploadData ->
                            uploadData.uploadedData?.let { uploaded ->
                                AttachmentFiles(
                                    key = uploaded.key,
                                    completedParts = uploaded.uploadedParts.mapIndexed { index, tag -> CompleteUploadedPart(index + 1, tag) },
                                    uploadId = uploaded.uploadId,
                                    mediaType = uploaded.contentType,
                                    metadata = uploadData.metadata,
                                )
                            }
                        } ?: arrayListOf()

                        // An attachment field always yields a response, with an empty file list
                        // when nothing is selected or uploaded.
                        val attachmentResponse = AttachmentResponse(
                            metaData = content.metaData ?: mutableMapOf(),
                            files = attachments,
                            type = "media",
                        )
                        formResponses.add(FormResponse(inputId, attachmentResponse))
                    }

                    is ChatRadioButton5Data -> {
                        // A radio button keys its response by the button's own id, not the field
                        // id, and is sent only when isDefaultSelected is true. A null value
                        // becomes an empty string.
                        content.id?.let { buttonId ->
                            if (content.isDefaultSelected == true) {
                                val radioResponse = RadioButtonResponse(
                                    metaData = content.metaData ?: mutableMapOf(),
                                    value = content.value ?: "",
                                    type = "radio_button_type_5",
                                )
                                formResponses.add(FormResponse(buttonId, radioResponse))
                            }
                        }
                    }
                }
            }
        }

        return formResponses
    }

    /**
     * Goes through all form data and collects files whose status is not
     * [UploadStatus.COMPLETED] into a single list, returned with the total
     * upload-file count for progress tracking.
     */
    fun collectPendingUploads(ticketFormData: List<TicketFormData>?): Pair<List<MediaFileUploadData>, Int> {
        // Pending files keep form and field order across all attachment fields.
        val pendingList: List<MediaFileUploadData> = buildList {
            ticketFormData?.forEach { formData ->
                formData.inputFields?.forEach { field ->
                    val content = field.content
                    if (content is ChatInputAttachmentData) {
                        content.selectedFiles?.filter {
                            it.status != UploadStatus.COMPLETED
                        }?.let { addAll(it) }
                    }
                }
            }
        }

        // A second pass counts every selected file, completed or not. For example, 3 selected
        // files with 1 completed give 2 pending files and a total of 3.
        var totalUploadedFiles = 0
        ticketFormData?.forEach { formData ->
            formData.inputFields?.forEach { field ->
                val content = field.content
                if (content is ChatInputAttachmentData) {
                    totalUploadedFiles += content.selectedFiles?.size ?: 0
                }
            }
        }

        return pendingList to totalUploadedFiles
    }

}
