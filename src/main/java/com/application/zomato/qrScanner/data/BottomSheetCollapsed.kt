/*
 * Model for the collapsed state of the QR scan input bottom sheet, parsed from the JSON
 * "collapsed" object by QrBSStateItemDeserializer, with a title and a text field.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

data class BottomSheetCollapsed(var state:String? = null,

        @SerializedName("title")
        @Expose
        val collapsedTitle : TextData? = null,

        @SerializedName("textfield")
        @Expose
        val collapsedTextField: TextFieldData? = null
):Serializable, QrBSStateItem
