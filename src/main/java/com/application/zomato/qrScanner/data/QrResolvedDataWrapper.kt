/*
 * Envelope pairing nullable status and message strings with a nested QrResolvedData read from the
 * response key; all fields default to null.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QrResolvedDataWrapper(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null,

    @SerializedName("response")
    @Expose
    val response: QrResolvedData? = null
) : Serializable
