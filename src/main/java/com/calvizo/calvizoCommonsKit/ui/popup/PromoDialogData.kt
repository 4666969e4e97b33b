/*
 * Describes the content of a promotional popup as a Serializable, Gson-mapped tree of nullable
 * parts: heading, body text, button, description and auto-dismiss settings. Because every field
 * defaults to null, a missing JSON key reads as null.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The body property is read from and written to the JSON key "subHeading", not "body", so renaming
 * it here leaves the wire format unchanged.
 */
data class PromoDialogData(
    @Expose
    @SerializedName("heading")
    val heading: PopupTextObject? = null,
    @Expose
    @SerializedName("subHeading")
    val body: PopupTextObject? = null,
    @Expose
    @SerializedName("button")
    val button: PopupButton? = null,
    @Expose
    @SerializedName("description")
    val description: PopupTextObject? = null,
    @Expose
    @SerializedName("autoDismiss")
    val autoDismiss: PopupDismiss? = null
) : Serializable{
    /**
     * Each nested type implements Serializable, so the whole object tree can be serialized.
     */
    data class PopupTextObject(
        @Expose
        @SerializedName("text")
        val text: String? = null,
        @Expose
        @SerializedName("text_align")
        val textAlign: String? = null
    ) : Serializable

    data class PopupButton(
        @Expose
        @SerializedName("button_cta_text")
        val text: String? = null
    ) : Serializable

    /**
     * Both values are nullable, so callers must tell an absent setting apart from false or zero.
     */
    data class PopupDismiss(
        @Expose
        @SerializedName("duration")
        val duration: Int? = null,
        @Expose
        @SerializedName("dismiss")
        val dismiss: Boolean? = null
    ) : Serializable
}
