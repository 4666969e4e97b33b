/*
 * Gson model for the PNR entry snippet nested in HeaderData, with an image, title, subtitle and
 * text field data. All fields are nullable and stay null for any key the JSON leaves out.
 */
package com.application.zomato.trainOrdering

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

class PnrValidationData : Serializable {
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null

    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null

    @SerializedName("text_field_data")
    @Expose
    val textFieldData: TextFieldData? = null
}
