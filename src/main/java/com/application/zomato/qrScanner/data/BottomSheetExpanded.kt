/*
 * Model for the expanded state of the QR scan input bottom sheet, parsed from the JSON "expanded"
 * object by QrBSStateItemDeserializer. Besides a title and text field it carries a button, which
 * the collapsed state lacks.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

data class BottomSheetExpanded(var state:String? = null,

       @SerializedName("title")
       @Expose
       val expandedTitle : TextData? = null,

       @SerializedName("textfield")
       @Expose
       val expandedTextField: TextFieldData? = null,

       @SerializedName("button")
       @Expose
       val expandedButton: ButtonData? = null
):Serializable, QrBSStateItem
