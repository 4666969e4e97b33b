/*
 * Holds the sheet's states; since elements are typed to the QrBSStateItem interface, Gson needs a
 * custom deserializer to build them.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QRScanPageInputBottomSheet(
        @SerializedName("states")
        @Expose
        val stateItems: List<QrBSStateItem>? = null

):Serializable
