/*
 * Gson model for an upload-file row with a title, a subtitle, a select button and bottom text.
 * Every field is nullable, so any key missing from the JSON stays null. As a UniversalRvData it
 * can be bound to a recycler row by UploadFileViewRenderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class UploadFileData(
        @Expose
        @SerializedName("title")
    val title: ZTextData?,
        @Expose
        @SerializedName("subtitle")
    val subtitle: ZTextData?,
        @Expose
        @SerializedName("button")
    val button: UploadButtonData?,
        @Expose
        @SerializedName("bottom_text")
    val bottomText: ZTextData?,
    ) : UniversalRvData {


    /**
     * Button setup for the row. When isEnabled is null, UploadFileView leaves the button's enabled
     * state as it was.
     */
    data class UploadButtonData(
            @Expose
            @SerializedName("button_data")
            val buttonData: ButtonData?,
            @Expose
            @SerializedName("action")
            val uploadButtonAction: UploadButtonAction?,
            @Expose
            @SerializedName("is_enabled")
            val isEnabled: Boolean?
    ) : Serializable {
        /**
         * Only the string "type" key is read from the action JSON.
         */
        data class UploadButtonAction(
                @Expose
                @SerializedName("type")
                val type: String?,
        ) : Serializable
    }

}
