/*
 * Envelope for the scan page payload: a nullable status string plus a QrScanPageNetworkData read
 * from the response key.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QrScanPageDataWrapper(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("response")
    @Expose
    val response: QrScanPageNetworkData? = null
) : Serializable
