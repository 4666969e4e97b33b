/*
 * Request body for the delete-document call, serialized by Gson as a single document_id field.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteDocumentRequest (
    @SerializedName("document_id") @Expose val documentId : String?
)
