/*
 * Header model for the QR scan page, mapping JSON "title" to the page title and "right_buttons" to
 * a list of buttons. Both fields are nullable with null defaults.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class QRScanPageHeaderData(
        @SerializedName("title")
        @Expose
        val pageTitle : TextData? = null,

        @SerializedName("right_buttons")
        @Expose
        val rightButtons : List<ButtonData>? = null
):Serializable
