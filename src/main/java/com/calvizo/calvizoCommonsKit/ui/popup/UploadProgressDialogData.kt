/*
 * Holds the content of an upload-progress dialog: image, title, subtitle, button, progress bar, a
 * blocker flag and a drawable resource. Each nested part is itself Serializable, so the whole tree
 * can be serialized, and Gson maps each field to its snake_case key.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No parameter here has a default, so Kotlin callers must pass every value, even if it is null.
 */
data class UploadProgressDialogData(
    @Expose
    @SerializedName("image")
    val image: UploadProgessImageObject?,
    @Expose
    @SerializedName("title")
    val title: UploadProgessTextObject?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: UploadProgessTextObject?,
    @Expose
    @SerializedName("button")
    val button: UploadProgessButton?,
    @Expose
    @SerializedName("progress_bar")
    val progressBar: UploadProgressBar?,
    @Expose
    @SerializedName("is_blocker")
    val isBlocker: Boolean?,
    @Expose
    @SerializedName("drawable_resource")
    val drawableResource: Int?
) : Serializable {
    data class UploadProgessImageObject(
        @Expose
        @SerializedName("img_url")
        val imgUrl: String?
    ) : Serializable

    /**
     * textAlign is the only parameter in this file with a default, so callers may omit it.
     */
    data class UploadProgessTextObject(
        @Expose
        @SerializedName("text")
        val text: String?,
        @Expose
        @SerializedName("text_align")
        val textAlign: String? = null
    ) : Serializable

    /**
     * The trailing comma after the single parameter is allowed by Kotlin and changes nothing.
     */
    data class UploadProgessButton(
        @Expose
        @SerializedName("button_cta_text")
        val text: String?,
    ) : Serializable

    /**
     * Nothing here bounds progress to a range; any Int or null is accepted.
     */
    data class UploadProgressBar(
        @Expose
        @SerializedName("progress")
        val progress: Int?
    ) : Serializable
}
