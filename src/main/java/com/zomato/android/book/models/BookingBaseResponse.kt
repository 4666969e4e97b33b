/*
 * Base type for booking server responses, which Gson fills from the status and message keys.
 */
package com.zomato.android.book.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BookingBaseResponse {
    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("message")
    @Expose
    val message: String? = null
    /**
     * Returns true for a status of success or pending in any letter case, and false when status is
     * null.
     */
    fun isSuccess(): Boolean {
        return status != null && (status.equals("success", ignoreCase = true) || status.equals("pending", ignoreCase = true))
    }
}
